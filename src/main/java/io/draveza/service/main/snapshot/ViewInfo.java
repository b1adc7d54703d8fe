/*
 * A plain holder for one view's position, size, id and an HTML string, read and written as JSON by
 * ViewInfoAdapter.
 */
package io.draveza.service.main.snapshot;

public class ViewInfo {

    /**
     * Position and size default to 0 and are serialized even when never set.
     */
    private int top;
    private int left;
    private int width;
    private int height;
    private String id;
    private String html;

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int str) {
        this.height = str;
    }

    public void setHtml(String str) {
        this.html = str;
    }

    public String getHtml() {
        return this.html;
    }

    public void setLeft(int str) {
        this.left = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return this.id;
    }

    public void setTop(int str) {
        this.top = str;
    }

    public int getLeft() {
        return this.left;
    }

    public void setWidth(int str) {
        this.width = str;
    }

    public int getTop() {
        return this.top;
    }

    public int getWidth() {
        return this.width;
    }
}
