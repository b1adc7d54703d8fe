/*
 * Records how far the user has scrolled through scrollable views on screen and turns that into
 * action events. registerScrollView gives each list, grid, recycler, scroll or web view a
 * ScrollInfo keyed by System.identityHashCode. It also appends the view's name to viewNames,
 * rewrites the session's screen file, and attaches a listener that calls onScrollChanged.
 * onScrollChanged works out an absolute vertical offset for the view's type. Only the record made
 * current by getCurrentScrollY or prepareScroll is passed on to recordChase, which throttles and
 * emits events. finishScroll emits the largest bottom edge seen and clears the current record, so
 * a chase runs from getCurrentScrollY to finishScroll.
 */
package io.draveza.service.main.debug;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.custom.ForwardingScrollListener;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.service.event.ActionBuffer;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.ScrollInfo;
import io.draveza.service.main.event.Viewport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance is reached through getInstance, but the constructor is public and each call
 * wipes and recreates the scroll directory.
 */
public class ScrollTracker {

    /**
     * Set only by findCurrentScroll, which clears it at the start of every walk.
     */
    private View currentView;
    /**
     * Scratch buffer that several methods pass to getLocationOnScreen, so its values are read
     * right after each call, before another call overwrites them.
     */
    private int[] location = new int[2];
    /**
     * Largest bottom edge (offset plus view height) seen by recordChase since the last
     * finishScroll.
     */
    private int maxScrollY = 0;

    /**
     * Set only by getCurrentScrollY and cleared by finishScroll; recordChase and finishScroll act
     * on this record alone.
     */
    private ScrollInfo currentRecord = null;
    /**
     * Key is System.identityHashCode of the view, which is also what each record's id is compared
     * against in onScrollChanged.
     */
    private Map<Integer, ScrollInfo> records = new ConcurrentHashMap<>();
    /**
     * A name's position in this list is the index passed to its ScrollInfo; two views with the
     * same name each add an entry.
     */
    private ArrayList<String> viewNames = new ArrayList<>();
    /**
     * Directory named "s_h" under the session manager's cache directory, fixed when the instance
     * is built.
     */
    private File scrollDir = new File(SessionManager.getInstance().getCacheDir(), "/" + "s_h");
    /**
     * Stays null when the support class is missing; every use sits behind the same hasSupportClass
     * check.
     */
    private ScrollListenerBinder chaseHelper;

    public interface ScrollListener {
        void onChildScroll(View v, int scrollY);
    }

    private static class Holder {
        private static final ScrollTracker instance = new ScrollTracker();
    }

    /**
     * Deletes any earlier contents so each instance starts with an empty scroll directory.
     */
    public ScrollTracker () {
        if (scrollDir.exists()) {
            CommonUtils.deleteDir(scrollDir);
        }
        scrollDir.mkdir();

        // The recycler binder reports each scroll offset back into onScrollChanged.
        if (ViewReflection.hasSupportClass()) {
            this.chaseHelper = new ScrollListenerBinder(new ScrollListener() {
                @Override
                public void onChildScroll(View view, int offset) {
                    onScrollChanged(view, offset);
                }
            });
        }
    }

    /**
     * Emits at most one event per second for the current record, and only for moves of more than
     * 100 pixels. For example, with a stored position of 300, absY 350 (a difference of 50) is
     * ignored and absY 450 is stored and emitted. The timestamp is read here but not updated;
     * flushRecords resets it.
     */
    private void recordChase(int absY, ScrollInfo record) {
        try {
            // Runs before the throttle, so the bottom edge is tracked even when no event is
            // emitted.
            updateMaxScrollY(absY + record.getScreenHeight());
            long scrollLastChaseTime = record.getTimestamp();
            if (scrollLastChaseTime == 0 || scrollLastChaseTime + 1000L < SessionState.getInstance().getSessionElapsedTime()) {
                if (Math.abs(absY - record.getPosition()) > 100) {
                    record.setPosition(absY);
                    // A negative offset is kept as the stored position but clamped to 0 in the
                    // event.
                    if (absY < 0) {
                        absY = 0;
                    }

                    ActionBuffer.getInstance().add(new ActionFlowModel(12290, new Viewport(record.getLevel(), 0, absY)));
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("writeScrollChase", e);
        }
    }

    /**
     * Captures the view's size, list divider and on-screen top only while the record reports no
     * scroll yet.
     */
    private void checkFirstScroll(ScrollInfo record, View view) {
        try {
            if (!record.hasScrolled()) {
                record.setScreenHeight(view.getHeight());
                record.setScreenWidth(view.getWidth());
                if ((view instanceof ListView)) {
                    record.setDividerHeight(((ListView)view).getDividerHeight());
                }

                view.getLocationOnScreen(location);
                record.setScreenY(location[1]);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("scrollFirstCheck", e);
        }
    }

    private void updateMaxScrollY(int absY) {
        if (maxScrollY < absY) {
            maxScrollY = absY;
        }
    }

    /**
     * Wires one scroll callback per view type. Lists get their current listener wrapped. Grids get
     * nothing. Recycler views go through the binder. Scroll, nested scroll and web views get an
     * OnScrollChangeListener on API 23 and above, which replaces any listener they already had.
     */
    private void addChaseListener(final Object view) {
        try {
            if ((view instanceof ListView)) {

                // The existing listener is read by reflection so the wrapper can keep passing
                // calls on to it.
                AbsListView.OnScrollListener listener = ViewReflection.getScrollChangeListener(view);

                // Skipping an existing ForwardingScrollListener keeps repeat registrations from
                // nesting wrappers.
                if (!(listener instanceof ForwardingScrollListener)) {
                    ((ListView) view).setOnScrollListener(new ForwardingScrollListener(listener) {
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                            try {
                                // Lists pass 0 because measureListHeight works out the position
                                // from the visible items.
                                onScrollChanged(view, 0);
                            } catch (Exception e) {
                                ErrorReporter.reportException("addScrollView::onScroll", e);
                            }
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            super.onScrollStateChanged(view, scrollState);
                        }
                    });
                }
            } else if ((view instanceof GridView)) {
                // grid views get no scroll listener
            } else if (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(view)) {
                // The binder's callback supplies the offset that onScrollChanged uses for recycler
                // records.
                chaseHelper.attachScrollListener(view);
            } else if (view instanceof ScrollView || view instanceof NestedScrollView) {
                // setOnScrollChangeListener only exists from API 23, so older devices get no
                // callback for these views.
                if (Build.VERSION.SDK_INT >= 23) {
                    ((View) view).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            onScrollChanged(v, 0);
                        }
                    });
                }
            } else if (view instanceof WebView) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((WebView) view).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            onScrollChanged(v, 0);
                        }
                    });
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("addChaseListener", e);
        }
    }

    public static ScrollTracker getInstance() {
        return Holder.instance;
    }

    /**
     * Rewrites the current session's screen file with the whole viewNames list on every call;
     * failures are reported, not thrown.
     */
    private void saveScrolls() {
        try {
            File file = SessionManager.getInstance().getCurrentSession().getScreenFile();

            OutputStream out = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(viewNames);
            oos.close();
            out.close();
        } catch (Exception e) {
            ErrorReporter.reportException("saveScrollToFile", e);
        }
    }

    /**
     * Estimates the list's scroll offset from item heights. Heights of newly visible items up to
     * lastVisiblePosition - 1, each with the item gap except the first, are stored in the record.
     * The value stored for lastVisiblePosition - 1 is then read, the distance from the last
     * visible item's top to the screen bottom is added, and the view height is subtracted.
     */
    public int measureListHeight(AbsListView listView, ScrollInfo record) {
        try {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();

            if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                int recordCount = record.getScrollHeightCount();

                // When the list starts beyond the stored heights, positions 0 to
                // firstVisiblePosition - 1 are filled with 0 if fewer than three are missing. For
                // example, first visible 2 with nothing stored adds zeros at 0 and 1. Otherwise
                // the method returns 0 without storing anything.
                if (firstVisiblePosition > recordCount) {
                    if (firstVisiblePosition >= 3) {
                        return 0;
                    }

                    for (int i = 0; i < firstVisiblePosition; i++) {
                        record.addScrollHeight(i, 0);
                    }

                    recordCount = record.getScrollHeightCount();
                }

                // Only items not yet measured are visited; the last visible item is measured by
                // its screen position instead.
                for (int index = recordCount; index < lastVisiblePosition; index++) {
                    View itemView =  CommonUtils.getViewByPosition(index, listView);
                    if (itemView != null) {
                        int divider = 0;

                        if (index != 0) {
                            divider = record.getItemGap();
                        }
                        record.addScrollHeight(index, divider + itemView.getHeight());
                    }
                }

                int itemY = record.getScrollHeightForPos(lastVisiblePosition - 1);

                View view =  CommonUtils.getViewByPosition(lastVisiblePosition, listView);
                view.getLocationOnScreen(location);

                // Example: screen height 1920 and the last item's top at 1700 give 220, and an
                // item gap of 2 makes it 222 for any item past position 0.
                int screenY = SessionState.getInstance().screenHeight - location[1];

                if (lastVisiblePosition != 0) {
                    screenY += record.getItemGap();
                }

                itemY += screenY;

                // The stored offset is the bottom of the content measured so far minus the visible
                // height.
                record.setScrollOffset(itemY - record.getScreenHeight());
            }
        } catch (Exception e) {
            ErrorReporter.reportException("checkScrollItemHeight", e);
        }
        // On any failure the previously stored offset is returned.
        return record.getScrollOffset();
    }

    /**
     * Walks the current screen's view tree and refreshes every registered scrollable whose left
     * edge lies within the screen width. The last match in walk order is returned, or null if none
     * matched. Grid views are not checked here.
     */
    public View findCurrentScroll() {

        try {
            currentView = null;

            ViewTreeWalker walker = ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
                @Override
                public void visit(View v, int depth) {
                    try {
                        if ((v instanceof ListView) || (v instanceof ScrollView) || (v instanceof NestedScrollView) ||
                                (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(v)) || (v instanceof WebView)) {
                            v.getLocationOnScreen(location);

                            // The horizontal test leaves out views placed off screen to the left
                            // or right.
                            if (records.containsKey(System.identityHashCode(v))
                                    && location[0] >= 0 && location[0] < SessionState.getInstance().screenWidth) {
                                currentView = v;
                                onScrollChanged(v, 0);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportException("findCurrentScroll", e);
                    }
                }
            });

            if (ScreenManager.getInstance().getCurrentScreen().getRoot() != null) {
                walker.walkChildren(ScreenManager.getInstance().getCurrentScreen().getRoot(), 0);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("findCurrentScroll", e);
        }
        return currentView;
    }

    public ScrollInfo getRecord(int identityId) {
        return records.get(identityId);
    }

    /**
     * Returns null when the file is absent or cannot be read. Each stream is closed if it was
     * opened.
     */
    public ArrayList<String> loadScrolls(File file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        ArrayList result = null;
        try {
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // The object read is cast to a raw ArrayList with no check on its elements; files
            // written by saveScrolls hold the viewNames list.
            result = (ArrayList) ois.readObject();

        } catch (Exception e) {
            ErrorReporter.reportException("loadScrollFromFile", e);
        } finally {
            if (file.exists()) {
                if (fis != null) {
                    try {
                        fis.close();
                        if (ois != null) {
                            ois.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        }

        return result;
    }

    /**
     * Resolves a display name, creates a record the first time a view identity is seen, and
     * attaches the scroll callback on every call.
     */
    public void registerScrollView(View view) {
        try {
            int identity = System.identityHashCode(view);

            ScrollInfo record = null;
            int viewId = view.getId();

            // getCanonicalName returns null for anonymous and local classes, so the name can be
            // null.
            String viewName = view.getClass().getCanonicalName();

            // Views with these ids keep their class name; any other id with a resource entry is
            // replaced by its resource entry name.
            if (viewId != -1
                    && viewId != 0
                    && viewId != 1
                    && viewId != 2
                    && viewId != 5
                    && viewId != 7) {

                if (view.getResources() != null) {
                    try {
                        viewName = view.getResources().getResourceName(viewId);
                    } catch (Resources.NotFoundException e) {
                        // generated ids have no resource entry; keep the class name
                    }
                }
            }

            if (!records.containsKey(identity)) {
                // type codes: 0 list, 1 grid, 3 recycler, 2 scroll view, 4 web view
                if ((view instanceof ListView)) {
                    record = new ScrollInfo(identity, 0, viewName, viewNames.size());
                } else if ((view instanceof GridView)){
                    record = new ScrollInfo(identity, 1, viewName, viewNames.size());
                } else if (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(view)) {
                    record = new ScrollInfo(identity, 3, viewName, viewNames.size());
                }else if ((view instanceof ScrollView) || view instanceof NestedScrollView){
                    record = new ScrollInfo(identity, 2, viewName, viewNames.size());
                } else if (view instanceof WebView) {
                    record = new ScrollInfo(identity, 4, viewName, viewNames.size());
                }

                // The whole list is written out again on each new registration.
                viewNames.add(viewName);
                records.put(identity, record);
                saveScrolls();
            }

            // Runs on repeat registrations as well; only the list branch guards against stacking
            // listeners.
            addChaseListener(view);
        } catch (Exception e) {
            ErrorReporter.reportException("registScrollView", e);
        }
    }

    /**
     * Works out absY by record type: lists are measured, recycler views take the offset handed in,
     * and scroll and web views read getScrollY. Grid records leave absY at 0. Views that were
     * never registered are ignored.
     */
    public void onScrollChanged(View view, int offset) {
        try {
            int identityId = System.identityHashCode(view);

            if (records.containsKey(identityId)) {
                ScrollInfo record = records.get(identityId);

                checkFirstScroll(record, view);

                int absY = 0;

                if (record.getType() == 0) {
                    absY = measureListHeight((ListView) view, record);
                } else if (record.getType() == 3) {
                    // Callers other than the recycler binder pass 0 here.
                    absY = record.addScrollOffset(offset);
                } else if (record.getType() == 2 || record.getType() == 4) {
                    absY = record.setScrollOffset(view.getScrollY());
                }

                // Only the record chosen through getCurrentScrollY feeds recordChase.
                if (currentRecord != null && currentRecord.getId() == System.identityHashCode(view)) {
                    recordChase(absY ,record);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("scrollChange", e);
        }
    }

    /**
     * Makes target the current record and refreshes it without returning a position.
     */
    public void prepareScroll(Object target) {
        getCurrentScrollY(target, null);
    }

    /**
     * Makes the registered view the current record, marks it dirty, refreshes its offset, and
     * writes 0 and offset minus base Y into scrollY[0] and scrollY[1], so scrollY needs at least
     * two slots. For an unregistered view nothing changes, including scrollY.
     */
    public void getCurrentScrollY(Object view, int[] scrollY) {
        try {
            int identityId = System.identityHashCode(view);

            if (records.containsKey(identityId)) {
                currentRecord = records.get(identityId);
                currentRecord.setDirty(true);
                onScrollChanged((View) view, 0);
                int height = currentRecord.getScrollOffset();

                if (scrollY != null) {
                    scrollY[0] = 0;
                    scrollY[1] = height - currentRecord.getBaseY();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getCurrentScrollY", e);
        }
    }

    /**
     * Returns the current record's level, or -1 when no chase is active.
     */
    public int getRecordId() {

        if (currentRecord != null) {
            return currentRecord.getLevel();
        }

        return -1;
    }

    public File getScrollDir() {
        return scrollDir;
    }

    /**
     * Returns the live list held by this object.
     */
    public ArrayList<String> getViewNames() {
        return viewNames;
    }

    /**
     * Saves the names, then resets each record's timestamp, which recordChase checks for its
     * one-second throttle.
     */
    public void flushRecords () {
        saveScrolls();

        if (records != null && records.size() > 0) {
            for (int i : records.keySet()) {
                ScrollInfo info = records.get(i);
                info.resetTimestamp();
            }
        }
    }

    public boolean hasCurrentRecord() {
        return currentRecord != null;
    }

    /**
     * Emits the largest bottom edge for the current record, then clears the maximum and the
     * current record even when no record was set.
     */
    public void finishScroll () {
        try {
            if (currentRecord != null) {
                ActionBuffer.getInstance().add(new ActionFlowModel(12291, new Viewport(currentRecord.getLevel(), 0, maxScrollY)));
            }
            maxScrollY = 0;
            currentRecord = null;
        } catch (Exception e) {
            ErrorReporter.reportException("saveLastScrollY", e);
        }
    }
}
