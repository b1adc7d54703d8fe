/*
 * Holds one recorded input action: a type code, a time, a point, an optional offset, a duration,
 * and an optional sub-type and sub-value array attached later through setSubData. Both
 * constructors copy their arguments. When the type is 8193, they also read the current action time
 * from the SessionState singleton into startTime. For any other type startTime stays 0, and
 * setType changing the type afterwards does not update it.
 */
package io.draveza.service.main.data;

import io.draveza.service.main.SessionState;

public class ActionEvent {

    private int type;
    private int subType;
    private int[] subValues;
    private long time;
    private int x;
    private int y;
    private long duration;
    private int offsetX;
    private int offsetY;
    private long startTime;

    /**
     * Full form with offsets; the shorter constructor below leaves offsetX and offsetY at 0 until
     * their setters run.
     */
    public ActionEvent(int type, long time, int x, int y, int offsetX, int offsetY, long duration) {
        this.type = type;
        this.time = time;
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.duration = duration;
        if(type == 8193) {
            this.startTime = SessionState.getInstance().getActionTime();
        }
    }

    public ActionEvent(int type, long time, int x, int y, long duration) {
        this.type = type;
        this.time = time;
        this.x = x;
        this.y = y;
        this.duration = duration;
        if(type == 8193) {
            this.startTime = SessionState.getInstance().getActionTime();
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getSubValues; until this is called, subType is 0 and subValues is null.
     */
    public void setSubData(int subType, int[] subValues) {
        this.subType = subType;
        this.subValues = subValues;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getSubType() {
        return subType;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int[] getSubValues() {
        return subValues;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public long getTime() {
        return time;
    }

    public long getStartTime() {
        return startTime;
    }
}
