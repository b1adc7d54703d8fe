/*
 * Persists app state as private files: MetaData as Gson JSON, and per-tab Bundles as marshalled
 * Parcel bytes. It can also delete one file or every file the app has. The inner MetaObject and
 * BundleObject carry a file name into the background step and the parsed result out to the
 * subscriber. Both readers schedule a deletion once their result is back on the main thread:
 * readMetaSubBundle deletes the tab file it read, and readMetaJson deletes the file named
 * FILE_META. The read and write methods report failure as a null or false callback argument
 * instead of throwing.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.model.meta.MetaData;
import com.mitefen.adbrowser.model.meta.MetaSubData;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes app-private files on the io scheduler (the tabs' files one after another on the single
 * scheduler) and reports back on the main thread.
 */
public class ServiceFile {
    /**
     * Used for every file operation, so all paths are names inside the app's private files
     * directory.
     */
    private Context context;

    public ServiceFile(Context context_) {
        context = context_;
    }

    /**
     * Tests existence by opening and closing the file on the calling thread. Only
     * FileNotFoundException yields false; any other IOException still counts as present.
     */
    public boolean checkMetaFile(String fName) {
        boolean result = true;
        try {
            context.openFileInput(fName).close();
        } catch (FileNotFoundException e) {
            result = false;
        } catch (IOException e) {
        }
        return result;
    }

    public void readMetaJson(String fName, BaseUtil.PredicateOne<MetaData> callback) {
        // An empty name is mapped to "myfile" by MetaObject before the read.
        Observable.just(new MetaObject(fName))
                .subscribeOn(Schedulers.io())
                .doOnNext(meta -> {
                    FileInputStream fis = null;
                    try {
                        fis = context.openFileInput(meta.path);
                        if (fis != null) {
                            // The buffer is sized to the file's channel size so the whole file is
                            // read at once. The bytes are then decoded with the platform default
                            // charset.
                            int fileLength = (int)fis.getChannel().size();
                            byte[] buffer = new byte[fileLength];
                            fis.read(buffer, 0, fileLength);
                            String str = new String(buffer);

                            // Malformed JSON makes Gson throw inside doOnNext, and the error
                            // branch turns that into a null result.
                            meta.metaData = new Gson().fromJson(str, MetaData.class);
                        }
                        else throw new FileNotFoundException();
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                        try { fis.close(); } catch (IOException e2) { e2.printStackTrace(); }
                    } finally {
                        try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // In both branches, the file named FILE_META, whatever fName was, is scheduled
                    // for deletion before the callback runs.
                    deleteFile("FILE_META");
                    callback.run(o.metaData);
                }, e -> {
                    deleteFile("FILE_META");
                    callback.run(null);
                });
    }

    public void writeMetaJson(String fName, MetaData meta, BaseUtil.PredicateOne<Boolean> callback) {
        Observable.just(meta)
                .subscribeOn(Schedulers.io())
                .doOnNext(metaData -> {
                    FileOutputStream fos = null;
                    try {
                        fos = context.openFileOutput(fName, Context.MODE_PRIVATE);
                        // Serializes the meta argument. MODE_PRIVATE replaces any earlier contents
                        // of the file.
                        String json = new Gson().toJson(meta);
                        fos.write(json.getBytes());
                    } finally {
                        fos.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    callback.run(true);
                }, throwable -> {
                    // Any exception while opening, serializing or writing gives false.
                    callback.run(false);
                });
    }

    public void deleteFile(String name) {
        // The boolean returned by deleteFile and any error are both ignored. The deletion runs on
        // io after this method has returned.
        Observable.just(name)
                .subscribeOn(Schedulers.io())
                .doOnNext(fName -> context.deleteFile(name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, throwable -> {});
    }

    public void deleteFiles(BaseUtil.PredicateVoid callback) {
        // fileList() is evaluated here on the calling thread, so only files present at call time
        // are deleted. Files created afterwards survive.
        Observable.just(context.fileList())
                .subscribeOn(Schedulers.io())
                .doOnNext(fName -> {
                    // Removes every listed file, including both the meta file and the tab files.
                    for(Object name: fName) context.deleteFile(String.valueOf(name));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The callback may be null. If a deletion throws, the callback is never run.
                    if(callback != null) callback.run();
                }, throwable -> {});
    }

    public void readMetaSubBundle(MetaSubData sub, BaseUtil.PredicateOne<Bundle> callback) {
        // one tab file after another, so that the tabs come back in their order
        Observable.just(new BundleObject(sub.META_SUB_FILE_NAME))
                .subscribeOn(Schedulers.single())
                .doOnNext(meta -> {
                    FileInputStream fis = null;
                    // The parcel comes from the pool and is recycled in finally on every path,
                    // after readBundle has copied the data out.
                    Parcel parcel = Parcel.obtain();
                    try {
                        fis = context.openFileInput(meta.path);
                        if (fis != null) {
                            int fileLength = (int)fis.getChannel().size();
                            byte[] buffer = new byte[fileLength];
                            fis.read(buffer, 0, fileLength);

                            // Copies the raw bytes written by writeMetaSubBundle into the parcel.
                            // The position is then reset to 0 so readBundle starts at the first
                            // byte.
                            parcel.unmarshall(buffer, 0, fileLength);
                            parcel.setDataPosition(0);

                            meta.bundle = parcel.readBundle();
                            meta.bundle.putAll(meta.bundle);
                        }
                        else throw new FileNotFoundException();
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                        try { fis.close(); } catch (IOException e2) { e2.printStackTrace(); }
                    } finally {
                        parcel.recycle();
                        try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The tab file is scheduled for deletion after either outcome. A missing or
                    // unreadable file reaches the callback as null.
                    deleteFile(sub.META_SUB_FILE_NAME);
                    callback.run(o.bundle);
                }, e -> {
                    deleteFile(sub.META_SUB_FILE_NAME);
                    callback.run(null);
                });
    }

    public void writeMetaSubBundle(String fName, Bundle bundle, BaseUtil.PredicateTwo<String, Boolean> callback) {
        // one tab file after another, so that the meta file lists them in the tabs' order
        Observable.just(bundle)
                .subscribeOn(Schedulers.single())
                .doOnNext(meta -> {
                    FileOutputStream fos = null;
                    Parcel parcel = Parcel.obtain();
                    // The Bundle is flattened into the parcel before the file is opened.
                    // marshall() yields the bytes that readMetaSubBundle later unmarshalls.
                    meta.writeToParcel(parcel, 0);

                    try {
                        fos = context.openFileOutput(fName, Context.MODE_PRIVATE);
                        fos.write(parcel.marshall());
                    } finally {
                        parcel.recycle();
                        fos.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // fName is passed back with the flag so the caller can match each result to
                    // its tab file.
                    callback.run(fName, true);
                }, throwable -> {
                    callback.run(fName, false);
                });
    }

    /**
     * Holds the name used for the read and its parsed result. metaData stays null when nothing
     * could be parsed.
     */
    public class MetaObject {
        public String path;
        public MetaData metaData;
        public MetaObject(String fName) {
            // An empty name maps to "myfile"; for example, readMetaJson("") reads the file
            // "myfile".
            if(fName.equals("")) path = "myfile";
            else path = fName;
        }
    }

    /**
     * Same pattern as MetaObject, but the result is the Bundle restored from a tab file.
     */
    public class BundleObject {
        public String path;
        public Bundle bundle;
        public BundleObject(String fName) {
            if(fName.equals("")) path = "myfile";
            else path = fName;
        }
    }
}
