/*
 * Holds one viewport event: an optional mode and a point array, built as {x, y} by the
 * three-argument constructor.
 */
package io.draveza.service.main.event;

/**
 * viewport 이벤트
 */
public class Viewport extends BaseModel {
    Integer mode;
    int[] points;

    public Viewport() {
    }

    public Viewport(int mode, int x, int y) {
        this.mode = mode;
        this.points = new int[]{x, y};
    }

    public void setPoints(int[] points) {
        this.points = points;
    }

    public int[] getPoints() {
        return points;
    }
}
