/*
 * Holds one gesture: an optional index, mode, detail and origin, plus two-element int point arrays
 * that GestureEventAdapter reads and writes directly.
 */
package io.draveza.service.main.event;

/**
 * gesture 이벤트
 */
public class GestureEvent extends BaseModel {
    Integer index;
    String detail;
    String origin;
    Integer mode;
    int[] points;
    int[] endPoints;

    public GestureEvent() {
    }

    /**
     * Float coordinates are cast to int, truncating toward zero (12.7 becomes 12); an index of -1
     * leaves index null, so the adapter omits "i".
     */
    public GestureEvent(float nowX, float nowY, String event, String detail, int index) {
        this.points = new int[]{(int) nowX, (int) nowY};
        this.origin = event;
        this.detail = detail;
        if (index != -1) {
            this.index = index;
        }
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setPointCoordinates(int x, int y) {
        this.points[0] = x;
        this.points[1] = y;
    }

    /**
     * A null array changes nothing, not even mode; otherwise only the first two elements are
     * copied.
     */
    public void setModeAndEndPoints(int code, int[] points) {
        if (points != null) {
            this.mode = code;
            this.endPoints = new int[]{points[0], points[1]};
        }
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getMode() {
        return this.mode;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int[] getPoints() {
        return points;
    }

    public int[] getEndPoints() {
        return endPoints;
    }
}
