/*
 * Stores and reads three lists kept in local SQLite through StorIO: recent queries in
 * url_recently, bookmarks in url_favorite, and visited pages in url_history. Each write or delete
 * wraps its inputs in a result holder for its area. It fills that holder by running a blocking
 * StorIO call on the io scheduler inside doOnNext, then passes the holder to the callback on the
 * Android main thread. Each read converts StorIO's RxJava 1 observable to RxJava 2 and keeps only
 * its first emission. setRecently and setBookmark read before they write, and setHistory compares
 * with the newest stored entry before saving, so these run as two chained pipelines.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.service.sqlite.StorIOFactory;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkTable;
import com.mitefen.adbrowser.service.sqlite.table.history.HistoryTable;
import com.mitefen.adbrowser.service.sqlite.table.recently.RecentlyTable;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResults;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResults;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceSqlite {

  private Context context = null;
  /**
   * The single StorIO instance that every method here uses; it is obtained once in the constructor
   * from the given context.
   */
  private StorIOSQLite sqlite = null;

  public ServiceSqlite(Context context) {
    this.context = context;
    sqlite = StorIOFactory.get(this.context);
  }

  // #############################################################################################
  // Recently CRUD
  // #############################################################################################

    public void setRecently(Recently recently, BaseUtil.PredicateOne<RecentlyResult> callback) {
        recently.QUERY = recently.QUERY.replace("'", "'");
        // The lookup is limited to one row, so a list of size 1 means this query is already
        // stored; a null or empty list falls to the else branch.
        getRecently(recently, recentlies -> {
            if (recentlies != null && recentlies.size() == 1) {
                // Builds a fresh Recently from the stored row's ID and query, so the put carries
                // the existing ID instead of the caller's object; any other fields come from this
                // two-argument constructor, not from the argument.
                Recently r = new Recently(recentlies.get(0).ID, recentlies.get(0).QUERY);
                // The lookup callback runs on the main thread, so the put is moved back to the io
                // scheduler here.
                Observable.just(new RecentlyResult(r))
                        .subscribeOn(Schedulers.io())
                        .doOnNext(result -> {
                            // toBlocking().value() waits for the RxJava 1 single on the io thread,
                            // so putResult is set before observeOn hands the holder to the
                            // callback.
                            result.putResult = sqlite.put().object(result.recently)
                                   .prepare().asRxSingle()
                                   .toBlocking().value();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> callback.run(result));
            } else {
                // No stored match: the caller's object is put unchanged.
                Observable.just(new RecentlyResult(recently))
                        .subscribeOn(Schedulers.io())
                        .doOnNext(result -> {
                            result.putResult = sqlite.put().object(result.recently)
                                    .prepare().asRxSingle()
                                    .toBlocking().value();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> callback.run(result));
            }
        });
    }

    public void getRecently(Recently recently, BaseUtil.PredicateOne<List<Recently>> callback) {
        recently.QUERY = recently.QUERY.replace("'", "'");
        // Exact match on the query column, at most one row. take(1) below makes this a one-time
        // read, because StorIO's observable would otherwise emit again on each later change to the
        // table and call the callback again.
        toV2Observable(sqlite.get()
                  .listOfObjects(Recently.class)
                  .withQuery(Query.builder()
                                  .table("url_recently")
                                  .where(RecentlyTable.Columns.QUERY + " = ? ")
                                  .whereArgs(recently.QUERY)
                                  .limit(1)
                                  .build()
                  )
                  .prepare()
                  .asRxObservable()
        ).subscribeOn(Schedulers.io())
         .take(1)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(recentlies -> callback.run(recentlies));
    }

    /**
     * The argument is not read. With no direction given, SQL sorts REG_DATE ascending, so this
     * returns the first 20 rows by registration date.
     */
    public void getRecentlies(Recently recently, BaseUtil.PredicateOne<List<Recently>> callback) {
        toV2Observable(sqlite.get()
                  .listOfObjects(Recently.class)
                  .withQuery(Query.builder()
                             .table("url_recently")
                             .orderBy(RecentlyTable.Columns.REG_DATE)
                             .limit(20)
                             .build()
                  )
                .prepare()
                .asRxObservable()
        ).subscribeOn(Schedulers.io())
         .take(1)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(recentlies -> callback.run(recentlies));
    }

    public void getRecentlies(String query, BaseUtil.PredicateOne<List<Recently>> callback) {
        query = query.replace("'", "'");
        // Prefix search: "goo" becomes the LIKE argument "goo%", which matches "google" and
        // "good". Any % or _ inside the query also acts as a LIKE wildcard. Results are newest
        // first, 20 at most.
        toV2Observable(sqlite.get()
                .listOfObjects(Recently.class)
                .withQuery(Query.builder()
                        .table("url_recently")
                        .where(RecentlyTable.Columns.QUERY + " LIKE ? ")
                        .whereArgs(query + "%")
                        .orderBy(RecentlyTable.Columns.REG_DATE + " DESC")
                        .limit(20)
                        .build()
                )
                .prepare()
                .asRxObservable()
        ).subscribeOn(Schedulers.io())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentlies -> callback.run(recentlies));
    }

    public void clearRecently(BaseUtil.PredicateOne<RecentlyResult> callback) {
        Observable.just(new RecentlyResult())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    // A DeleteQuery with no where clause removes every row of url_recently;
                    // delResult reports how many rows were deleted.
                    result.delResult = sqlite.delete()
                            .byQuery(DeleteQuery.builder()
                                    .table("url_recently")
                                    .build()
                            )
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.run(result));
    }

    public void delRecently(Recently recently, BaseUtil.PredicateOne<RecentlyResult> callback) {
      Observable.just(new RecentlyResult(recently))
              .subscribeOn(Schedulers.io())
              .doOnNext(result -> {
                  // Deletes by ID only; the stored query text is not compared, so the object's ID
                  // must be the one read from the table.
                  result.delResult = sqlite.delete()
                          .byQuery(DeleteQuery.builder()
                                  .table("url_recently")
                                  .where(RecentlyTable.Columns.ID + " = ? ")
                                  .whereArgs(result.recently.ID)
                                  .build()
                          )
                          .prepare().asRxSingle()
                          .toBlocking().value();
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> callback.run(result));
    }

    public void delRecentlies(Long startDate, Long endDate, BaseUtil.PredicateOne<RecentlyResult> callback) {
        Observable.just(new RecentlyResult(startDate, endDate))
            .subscribeOn(Schedulers.io())
            .doOnNext(result -> {
                // The bounds are written into the SQL text rather than bound as arguments. Both
                // ends are inclusive: startDate 1000 and endDate 2000 remove every row whose
                // REG_DATE is from 1000 to 2000.
                result.delResult = sqlite.delete()
                                         .byQuery(DeleteQuery.builder()
                                               .table("url_recently")
                                               .where(
                                                            result.startDate + " <= "  + RecentlyTable.Columns.REG_DATE +
                                                            " AND "
                                                            + RecentlyTable.Columns.REG_DATE + " <= " + result.endDate
                                                      )
                                               .build()
                                         )
                                         .prepare().asRxSingle()
                                         .toBlocking().value();
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> callback.run(result));
    }

    /**
     * Carries inputs into the recent-query pipelines and results back out. Constructors set
     * recently or the date range, doOnNext sets putResult or delResult, and the callback reads
     * them. No method in this class sets delResults or recentlies.
     */
    public class RecentlyResult {
        public PutResult                  putResult;
        public DeleteResult               delResult;
        public DeleteResults<Recently>    delResults;
        public List<Recently>             recentlies;
        public Recently                   recently;
        public Long                       startDate;
        public Long                       endDate;

        public RecentlyResult(){}

        public RecentlyResult(Recently recently) {
          this.recently = recently;
        }

        public RecentlyResult(Long startDate, Long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

  // #############################################################################################
  // Bookmark CRUD
  // #############################################################################################

    public void setBookmark(Bookmark bookmark, BaseUtil.PredicateOne<BookmarkResult> callback) {
        if(bookmark.URL.endsWith("/")) {
            bookmark.URL = bookmark.URL.substring(0, bookmark.URL.length() - 1);
        }
        getBookmarks(bookmarks -> {
            // Copies the list sorted by ORDER, puts the new bookmark first and renumbers from 1:
            // stored A(1) and B(2) become new(1), A(2), B(3). Every bookmark is written back so
            // the numbering stays contiguous.
            List<Bookmark> newBookmarks = new ArrayList<>(bookmarks);
            newBookmarks.add(0, bookmark);
            for (int i = 0; i < newBookmarks.size(); i++) {
                newBookmarks.get(i).ORDER = i + 1;
            }
            setBookmarks(newBookmarks, callback);
        });
    }

    public void setBookmarks(List<Bookmark> bookmarks, BaseUtil.PredicateOne<BookmarkResult> callback) {
        Observable.just(new BookmarkResult(bookmarks))
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    // One put for the whole list; putResult holds a result for each object.
                    result.putResult = sqlite.put().objects(result.bookmarks)
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.run(result));
    }

    public void clearBookmarks(BaseUtil.PredicateOne<BookmarkResult> callback) {
        Observable.just(new BookmarkResult())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    // No where clause, so every bookmark is removed.
                    result.delResult = sqlite.delete()
                            .byQuery(DeleteQuery.builder()
                                    .table("url_favorite")
                                    .build()
                            )
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.run(result));
    }

    public void delBookmark(String url, BaseUtil.PredicateOne<BookmarkResult> callback) {
        if(url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // The URL is wrapped in a Bookmark with an empty second field only to carry it through the
        // holder; the delete matches on URL alone.
        Observable.just(new BookmarkResult(new Bookmark(url, "")))
          .subscribeOn(Schedulers.io())
          .doOnNext(result ->
          {
              result.delResult = sqlite.delete()
                                       .byQuery(DeleteQuery.builder()
                                             .table("url_favorite")
                                             .where(BookmarkTable.Columns.URL + " = ? ")
                                             .whereArgs(result.bookmark.URL)
                                             .build()
                                       )
                                       .prepare().asRxSingle()
                                       .toBlocking().value();
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> callback.run(result));
    }

    public void delBookmarks(List<Bookmark> bookmarks, BaseUtil.PredicateOne<BookmarkResult> callback) {
      Observable.just(new BookmarkResult(bookmarks))
          .subscribeOn(Schedulers.io())
          .doOnNext(result -> {
              // Deletes each object through StorIO's mapping for Bookmark rather than by URL;
              // delResults holds a result for each object.
              result.delResults = sqlite.delete().objects(result.bookmarks)
                      .prepare().asRxSingle()
                      .toBlocking().value();
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> callback.run(result));
    }

    public void getBookmark(String url, BaseUtil.PredicateOne<Boolean> callback) {
        if(url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        toV2Observable(sqlite.get()
                .listOfObjects(Bookmark.class)
                .withQuery(Query.builder()
                        .table("url_favorite")
                        .where(BookmarkTable.Columns.URL + " = ?")
                        .whereArgs(url)
                        .orderBy(BookmarkTable.Columns.ORDER)
                        .build()
                )
                .prepare()
                .asRxObservable()
        ).subscribeOn(Schedulers.io())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    // Reports only whether at least one row has this trimmed URL; the ORDER sort
                    // does not change the answer.
                    if(bookmarks.size() > 0) {
                        callback.run(true);
                    } else {
                        callback.run(false);
                    }
                });
    }

    public void getBookmarks(BaseUtil.PredicateOne<List<Bookmark>> callback) {
        // All bookmarks by ORDER ascending; setBookmark depends on this order when it puts the new
        // one first and renumbers.
        toV2Observable(sqlite.get()
                .listOfObjects(Bookmark.class)
                .withQuery(Query.builder()
                        .table("url_favorite")
                        .orderBy(BookmarkTable.Columns.ORDER)
                        .build()
                )
                .prepare()
                .asRxObservable()
        ).subscribeOn(Schedulers.io())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> callback.run(bookmarks));
    }

    /**
     * Which field is filled depends on the caller: setBookmarks sets putResult, clearBookmarks and
     * delBookmark set delResult, and delBookmarks sets delResults.
     */
    public class BookmarkResult {
        public PutResults<Bookmark>      putResult;
        public DeleteResult              delResult;
        public DeleteResults<Bookmark>   delResults;
        public Bookmark                  bookmark;
        public List<Bookmark>            bookmarks;

        public BookmarkResult(){}

        public BookmarkResult(Bookmark bookmark) {
            this.bookmark = bookmark;
        }

        public BookmarkResult(List<Bookmark> bookmarks) {
            this.bookmarks = bookmarks;
        }
    }

  // #############################################################################################
  // History CRUD
  // #############################################################################################

  public void setHistory(History history, BaseUtil.PredicateOne<HistoryResult> callback) {
    // Reads only the newest history row so that its URL can be compared with the entry being
    // saved.
    toV2Observable(sqlite.get()
        .listOfObjects(History.class)
        .withQuery(Query.builder()
            .table("url_history")
            .orderBy(HistoryTable.Columns.REG_DATE + " DESC")
            .limit(1)
            .build()
        )
        .prepare()
        .asRxObservable()
    ).subscribeOn(Schedulers.io())
        .take(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(list -> {
              boolean saveHistory = false;    // 히스토리 저장여부

              // Empty table: the new entry is saved directly.
              if(list == null || list.size() == 0) {
                List<History> histories = new ArrayList<>();
                histories.add(history);
                setHistories(histories, callback);
              } else {
                if (list != null) {
                  // Both branches end with saveHistory true. When the newest row has the same URL,
                  // it is deleted first without a callback, so revisiting a page does not leave
                  // two adjacent rows for it. The delete and the following put are separate
                  // pipelines, started one after the other.
                  if (!list.get(0).URL.equals(history.URL)) {
                    saveHistory = true;
                  } else {
                    delHistory(list.get(0), null);
                    saveHistory = true;
                  }
                  if (saveHistory) {
                    List<History> histories = new ArrayList<>();
                    histories.add(history);
                    setHistories(histories, callback);
                  }
                } else {
                  if (callback != null) {
                    callback.run(null);
                  }
                }
              }
            }
        );
  }
    /**
     * Unlike most methods here, this accepts a null callback; setHistory passes its own callback
     * through unchanged.
     */
    public void setHistories(List<History> histories, BaseUtil.PredicateOne<HistoryResult> callback) {
        Observable.just(new HistoryResult(histories))
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    result.putResult = sqlite.put().objects(result.histories)
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(callback != null) {
                        callback.run(result);
                    }
                });
    }

    public void clearHistories(BaseUtil.PredicateOne<HistoryResult> callback) {
        // A full clear needs no list, so the holder is built with null.
        Observable.just(new HistoryResult(null))
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    result.delResult = sqlite.delete()
                            .byQuery(DeleteQuery.builder()
                                  .table("url_history")
                                  .build()
                            )
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.run(result));
    }

    public void delHistory(History history, BaseUtil.PredicateOne<HistoryResult> callback) {
        // Wraps a single entry so single and bulk deletes share delHistories; a null callback is
        // allowed, as setHistory passes one.
        List<History> histories = new ArrayList<>();
        histories.add(history);
        delHistories(histories, callback);
    }

    public void delHistories(List<History> histories, BaseUtil.PredicateOne<HistoryResult> callback) {
      Observable.just(new HistoryResult(histories))
          .subscribeOn(Schedulers.io())
          .doOnNext(result -> {
            // Deletes each object through StorIO's mapping for History; delResults holds a result
            // for each object.
            result.delResults = sqlite.delete().objects(result.histories)
                                     .prepare().asRxSingle()
                                     .toBlocking().value();
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
                if(callback != null) {
                    callback.run(result);
                }
              });
    }

    public void delHistories(Long startDate, Long endDate, BaseUtil.PredicateOne<HistoryResult> callback) {
        Observable.just(new HistoryResult(null))
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    // Same inclusive range as delRecentlies, written into the SQL text, but the
                    // bounds come straight from the parameters instead of from the holder.
                    result.delResult = sqlite.delete()
                            .byQuery(DeleteQuery.builder()
                                    .table("url_history")
                                    .where(startDate + " <= "  + HistoryTable.Columns.REG_DATE +
                                            " AND "
                                            + HistoryTable.Columns.REG_DATE + " <= " + endDate)
                                    .build()
                            )
                            .prepare().asRxSingle()
                            .toBlocking().value();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.run(result));
    }

    public void getHistories(BaseUtil.PredicateOne<List<History>> callback) {
      // Every history row, newest first, with no limit.
      toV2Observable(sqlite.get()
          .listOfObjects(History.class)
          .withQuery(Query.builder()
              .table("url_history")
              .orderBy(HistoryTable.Columns.REG_DATE + " DESC")
              .build()
          )
          .prepare()
          .asRxObservable()
      ).subscribeOn(Schedulers.io())
          .take(1)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(list -> callback.run(list));
    }

    /**
     * Result holder for history operations: setHistories fills putResult, delHistories by list
     * fills delResults, and the range and clear deletes fill delResult.
     */
    public class HistoryResult {
      public PutResults<History>      putResult;
      public DeleteResult             delResult;
      public DeleteResults<History>   delResults;
      public List<History>            histories;

      public HistoryResult(List<History> histories){
        this.histories = histories;
      }
    }

    private static <T> Observable<T> toV2Observable(rx.Observable<T> observable) {
        // StorIO returns RxJava 1 observables; converting them lets the RxJava 2 schedulers and
        // operators used above apply.
        return RxJavaInterop.toV2Observable(observable);
    }
}
