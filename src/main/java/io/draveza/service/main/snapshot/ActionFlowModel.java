/*
 * Wraps one entry of an action flow: a type code, a time and a BaseModel payload. Depending on the
 * constructor, the payload is a ScreenEvent, GestureEvent, ScreenInfo, Viewport, CrashReport,
 * TextLog or KeyValue. Entries built from an ActionEvent become a ScreenEvent when the type is
 * 8195 and a GestureEvent otherwise, with the event's duration as the model timestamp.
 * updateGesture can later turn a gesture into a ScreenEvent that keeps its earlier mode and end
 * points. updateObject fills in screen name, label and state from a Snapshot, and both methods
 * report failures to ErrorReporter instead of throwing.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.event.BaseModel;
import io.draveza.service.main.event.GestureEvent;
import io.draveza.service.main.event.ScreenEvent;
import io.draveza.service.main.event.Viewport;

import java.io.IOException;

public class ActionFlowModel {

    private BaseModel model;

    private int type;

    private long time;

    private boolean ready;

    /**
     * Cached from the last Snapshot given to updateObject or the Snapshot constructor, and passed
     * into any ScreenEvent built afterwards.
     */
    private String screenId;
    private String screenName;



    public ActionFlowModel() {

    }

    public ActionFlowModel(int type, long time) {
        this.type = type;
        this.time = time;
    }

    public ActionFlowModel(int type, long time, ScreenInfo model) {
        this.type = type;
        this.time = time;
        this.model = model;
    }

    /**
     * The time comes from the SessionState action time at construction, not from the viewport.
     */
    public ActionFlowModel(int type, Viewport model) {
        this.type = type;
        this.time = SessionState.getInstance().getActionTime();
        this.model = model;
    }

    /**
     * Uses the report's stored action time rather than the current one; a report made with the
     * no-argument constructor gives 0.
     */
    public ActionFlowModel(int type, CrashReport model) {
        this.type = type;
        this.time = model.getActionTime();
        this.model = model;
    }

    public ActionFlowModel(ActionEvent event) {
        type = event.getType();
        time = event.getTime();
        // In this constructor screenName and screenId are still null, so the ScreenEvent gets null
        // origin and detail until updateObject runs.
        if(type == 8195) {
            int dir = CommonUtils.getSwipeDirection(event);
            model = new ScreenEvent(event.getX(), event.getY(), event.getOffsetX(), event.getOffsetY(), dir, screenName, screenId);
        }else{
            // Origin and detail start null and the index at -1; updateObject later fills them from
            // a Snapshot.
            model = new GestureEvent(event.getX(), event.getY(), null, null, -1);
            ((GestureEvent) model).setModeAndEndPoints(event.getSubType(), event.getSubValues());
        }
        // The event's duration, not its time, becomes the model timestamp.
        model.setTimestamp(event.getDuration());
    }

    public ActionFlowModel(Snapshot snapshot, ActionEvent event) {
        type = event.getType();
        time = event.getTime();
        screenName = snapshot.getName();
        screenId = snapshot.getLabel();
        // Takes name, label and state from the snapshot up front, so these are set without a later
        // updateObject call.
        model = new GestureEvent(event.getX(), event.getY(), screenName, screenId, snapshot.getState());
        ((GestureEvent) model).setModeAndEndPoints(event.getSubType(), event.getSubValues());
        model.setTimestamp(event.getDuration());
    }

    public BaseModel getModel() {
        return model;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only type 8195 replaces the model; any other type keeps the existing model and just
     * refreshes the stored type and the timestamp.
     */
    public void updateGesture(ActionEvent event) {
        try {
            type = event.getType();
            if(type == 8195) {
                int subType = -1;
                int[] subValues = null;
                // Keeps the gesture's mode and end points so they survive the switch to
                // ScreenEvent; a model that is already a ScreenEvent, or that has no mode, leaves
                // subType at -1 and nothing is carried over.
                if (model instanceof GestureEvent && ((GestureEvent) model).getMode() != null) {
                    subType = ((GestureEvent) model).getMode();
                    subValues = ((GestureEvent) model).getEndPoints();
                }
                int dir = CommonUtils.getSwipeDirection(event);
                // Reuses the cached screenName and screenId, so an earlier updateObject call lets
                // the new ScreenEvent keep the screen.
                model = new ScreenEvent(event.getX(), event.getY(), event.getOffsetX(), event.getOffsetY(), dir, screenName, screenId);
                if(subType != -1){
                    ((ScreenEvent)model).setModeAndSecondaryPoints(subType, subValues);
                }
            }
            model.setTimestamp(event.getDuration());
        } catch (Exception e) {
            ErrorReporter.reportException("ActionFlowModel gestureUpdate", e);
        }
    }

    public void updateObject(ActionEvent event, Snapshot snapshot) {
        try {
            // The casts follow the stored type, so the model must match it; a mismatch throws
            // ClassCastException, which is reported and ends the update.
            if (type == 8195) {
                ((ScreenEvent) model).setOrigin(snapshot.getName());
                ((ScreenEvent) model).setDetail(snapshot.getLabel());
                screenName = snapshot.getName();
            } else {
                // Only type 8193 overwrites the point with this event's coordinates; other gesture
                // types keep the point they were built with.
                if (type == 8193) {
                    ((GestureEvent) model).setPointCoordinates(event.getX(), event.getY());
                }
                ((GestureEvent) model).setDetail(snapshot.getLabel());
                ((GestureEvent) model).setOrigin(snapshot.getName());
                ((GestureEvent) model).setIndex(snapshot.getState());
                screenName = snapshot.getName();
            }
            screenId = snapshot.getLabel();
        } catch (Exception e) {
            ErrorReporter.reportException("ActionFlowModel objectUpdate", e);
        }
    }

    public void setModel(BaseModel model) {
        this.model = model;
    }

    public void setModel(ScreenInfo model) {
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * True only for a non-null, non-empty name, which the Snapshot constructor or updateObject
     * sets.
     */
    public boolean hasScreenName() {
        return (screenName != null && !screenName.equals(""));
    }

    public ActionFlowModel(int type, long time, TextLog model) {
        this.type = type;
        this.time = time;
        this.model = model;
    }

    public ActionFlowModel(int type, long time, KeyValue model) {
        this.type = type;
        this.time = time;
        this.model = model;
    }

    /**
     * Converter for the nested payload: parse reads it from the current token's text, and
     * serialize writes nothing for a null object and catches any exception without rethrowing.
     */
    public static class ActionFlowModelAdapter implements TypeConverter<BaseModel> {
        public BaseModel parse(JsonParser jP) throws IOException {
            return a.a.a.c.a(jP.getText(), BaseModel.class);
        }

        public void serialize(BaseModel object, String fieldName, boolean writeStart, JsonGenerator jG) throws IOException {
            if (object != null) {
                try {
                    jG.writeFieldName(fieldName);
                    jG.writeString(a.a.a.c.a(object));
                } catch (Exception e) {
                }
            }
        }
    }
}
