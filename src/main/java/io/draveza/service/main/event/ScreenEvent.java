/*
 * Holds one screen event as a primitive index, an optional mode, detail and origin, and four int
 * arrays that ScreenEventAdapter serializes under keys a, b, p and t.
 */
package io.draveza.service.main.event;

/**
 * screen 이벤트
 */
public class ScreenEvent extends BaseModel {
    /**
     * Primitive, so it defaults to 0 and is always serialized as "i".
     */
    int index;
    String detail;
    String origin;
    Integer mode;
    int[] primaryPoints;
    int[] secondaryPoints;
    int[] pathPoints;
    int[] timestamps;

    public ScreenEvent() {
    }

    /**
     * Start coordinates become pathPoints and end coordinates become timestamps, each cast to int
     * by truncation, e.g. (3.9, 7.2) gives {3, 7}.
     */
    public ScreenEvent(float startX, float startY, float endX, float endY, int i, String origin, String detail) {
        this.pathPoints = new int[]{(int) startX, (int) startY};
        this.origin = origin;
        this.detail = detail;
        this.index = i;
        this.timestamps = new int[]{(int) endX, (int) endY};
    }

    public void setIndex(int i) {
        this.index = i;
    }

    /**
     * Unlike GestureEvent, mode is set even when points is null, and the array is stored as passed
     * rather than copied.
     */
    public void setModeAndSecondaryPoints(int code, int[] points) {
        this.mode = code;
        this.secondaryPoints = points;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPrimaryPoints(int[] points) {
        this.primaryPoints = points;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPathPoints(int[] points) {
        this.pathPoints = points;
    }

    public int[] getPrimaryPoints() {
        return primaryPoints;
    }

    public void setTimestamps(int[] timestamps) {
        this.timestamps = timestamps;
    }

    public int[] getSecondaryPoints() {
        return secondaryPoints;
    }

    public int getIndex() {
        return index;
    }

    public String getDetail() {
        return detail;
    }

    public String getOrigin() {
        return origin;
    }

    public int[] getPathPoints() {
        return pathPoints;
    }

    public int[] getTimestamps() {
        return timestamps;
    }
}
