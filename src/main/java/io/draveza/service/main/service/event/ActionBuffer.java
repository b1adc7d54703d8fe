/*
 * Buffers action models in a map sorted by their time and writes them to the current session's
 * action writer when they are evicted, flushed or deleted. touch and update merge later events
 * into the entry that has the same time key, while add inserts new entries. add drops a type 8192
 * model that comes less than 125 after a type 8192 last entry, and evicts the oldest entry once
 * more than ten are held. init must run before any entry is kept. end adds a closing type 4097
 * model, flushes everything, then builds the session's gzip file.
 */
package io.draveza.service.main.service.event;

import android.os.Build;
import android.util.Log;

import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.ScreenInfo;
import io.draveza.service.main.snapshot.Snapshot;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Singleton that holds action models sorted by time. Entries leave by eviction, flush or delete.
 * Until init() runs, the buffer is null: most methods do nothing, and touch throws and reports.
 * The methods that use the buffer are synchronized, since the job thread and the main thread both add.
 */
public class ActionBuffer implements SdkInterface {

    /**
     * The nested Holder class creates the instance when it is first loaded, which is the first
     * getInstance call, and JVM class initialization runs only once.
     */
    public static ActionBuffer getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final ActionBuffer instance = new ActionBuffer();
    }

    /**
     * Keys are each model's getTime(), so the first entry is the oldest and the last is the
     * newest; a model whose time is already a key replaces the held entry when put.
     */
    private TreeMap<Long, ActionFlowModel> buffer;
    /**
     * Set at the top of add before any check, so even a model that add rejects moves it forward;
     * end places its closing model from this value.
     */
    private long lastTouchTime;

    public synchronized void flush() {
        try {
            if (buffer != null) {
                // Entries are written in ascending time order; write catches its own exceptions,
                // so one failed write does not stop the loop before clear.
                for (Map.Entry<Long, ActionFlowModel> entry : buffer.entrySet()) {
                    write(entry.getValue());
                }
                buffer.clear();
            }
        } catch (Exception e) {
            ErrorReporter.reportException("addActionBufferAll", e);
        }
    }

    public synchronized void delete(long startTime, boolean isDeleteLogTimeStamp) {
        try {
            if (buffer != null) {
                if (!isDeleteLogTimeStamp) {
                    // Matches on the inner model's timestamp, not the map key, and removes only
                    // the earliest matching entry.
                    Iterator<ActionFlowModel> iter = buffer.values().iterator();
                    while (iter.hasNext()) {
                        ActionFlowModel info = iter.next();
                        if (info.getModel() != null && info.getModel().getTimestamp() == startTime) {
                            buffer.remove(info.getTime());
                            // Returning right after the removal stops the loop from going on over
                            // a map that was changed during iteration.
                            return;
                        }
                    }
                } else {
                    if (!buffer.containsKey(startTime)) {
                        return;
                    }
                    buffer.remove(startTime);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("deleteActionBuffer", e);
        }
    }


    /**
     * Not synchronized and does not touch the buffer; a gzip file is created only when the session
     * has none.
     */
    public void finish(SessionData sessionData) {
        try {
            if (sessionData != null) {
                if (!sessionData.hasGzipFile()) {
                    sessionData.createGzipFile();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("finishActionBuffer", e);
        }
    }


    public synchronized void touch(ActionEvent ev, Snapshot snapshot) {
        ActionFlowModel existing = null;
        try {
            if (buffer.containsKey(ev.getTime())){
                existing = buffer.get(ev.getTime());
                // When the held entry has a screen name, a snapshot is given and the entry is type
                // 8193, both are switched to 8192. The event's time is then rewound to its start
                // time and passed to add in a new model instead of being merged.
                if (existing.hasScreenName() && snapshot != null && existing.getType() == 8193) {
                    existing.setType(8192);
                    ev.setType(8192);
                    ev.setTime(ev.getStartTime());
                    add(new ActionFlowModel(snapshot, ev));
                    return;
                }
                // Otherwise the held entry is merged in place, with the object data when a
                // snapshot is given and with the gesture alone when it is not.
                if (snapshot != null) {
                    buffer.get(ev.getTime()).updateObject(ev, snapshot);
                } else {
                    buffer.get(ev.getTime()).updateGesture(ev);
                }
            } else {
                // No entry at this time, so a gesture-only model goes through add and is subject
                // to its rate check and eviction.
                add(new ActionFlowModel(ev));
            }
        } catch (Exception e) {
            ErrorReporter.reportException("touchAction", e);
        }
    }


    public synchronized void add(ActionFlowModel model) {
        try {
            lastTouchTime = model.getTime();
            if (buffer != null) {
                if (buffer.size() > 0) {
                    long key = buffer.lastEntry().getKey();
                    ActionFlowModel lastInference = buffer.get(key);
                    // Compares against the newest key, not the previous call. For example, with a
                    // type 8192 last entry at 1000, a type 8192 model at 1100 is dropped (100 <
                    // 125), while one at 1125 is kept.
                    if (lastInference.getType() == 8192 && model.getType() == 8192
                            && model.getTime() - lastInference.getTime() < 125) {
                        Log.d("TrackerLog", "can`t get event that event rate is less than 125ms");
                        return;
                    }
                }
                // When the buffer is full, the oldest entry is written out first
                if (buffer.size() > 10) {
                    // Eviction runs before put. At 11 entries one is written and removed and the
                    // new one is added, so the map holds at most 11 after put.
                    if (Build.VERSION.SDK_INT > 9) {
                        Map.Entry<Long, ActionFlowModel> firstEntry = buffer.pollFirstEntry();
                        write(firstEntry.getValue());
                    } else {
                        ActionFlowModel firstModel = buffer.get(buffer.firstKey());
                        write(firstModel);
                        buffer.remove(firstModel.getTime());
                    }
                }
                buffer.put(model.getTime(), model);
            }
        } catch (Exception e) {
            // Failures for type 61440 models are dropped without a report; all other failures are
            // reported.
            if (model.getType() == 61440) return;
            ErrorReporter.reportException("addActionBuffer", e);
        }
    }

    /**
     * Only updates an existing key: an ActionEvent merges its gesture, a ScreenInfo replaces the
     * model, and any other object is ignored.
     */
    public synchronized void update(Object model, long startTime) {
        try {
            if (buffer != null) {
                if (buffer.containsKey(startTime)) {
                    if (model instanceof ActionEvent) {
                        buffer.get(startTime).updateGesture((ActionEvent) model);
                    } else if (model instanceof ScreenInfo) {
                        buffer.get(startTime).setModel((ScreenInfo) model);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("updateActionBuffer3", e);
        }
    }

    public synchronized void init() {
        // Calling init again replaces the map, so entries not yet written are discarded unwritten.
        buffer = new TreeMap<>();
        lastTouchTime = 0L;
    }

    public void write(ActionFlowModel actionFlowModel) {
        try {
            // With no current session or no action writer, the model is not written anywhere.
            SessionData session = SessionManager.getInstance().getCurrentSession();
            if (session != null && session.getActionWriter() != null) {
                session.getActionWriter().write(actionFlowModel);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("writeActionToFile", e);
        }
    }

    public void end() {
        try {
            // The closing model is keyed one past the last added time, for example 5001 after
            // 5000, so flush writes it after that entry.
            add(new ActionFlowModel(4097, lastTouchTime + 1));
            flush();
            // Any failure here, including a missing current session, is caught and ignored.
            SessionManager.getInstance().getCurrentSession().createGzipFile();
        } catch (Exception e) {
        }
    }


}
