/*
 * Payload model with a tag, free text and an arbitrary data object; only the two-argument
 * constructor caps the text at 29000 characters.
 */
package io.draveza.service.main.snapshot;

import io.draveza.service.main.event.BaseModel;

public class TextLog extends BaseModel {

    private String tag;

    private Object data;

    private String text;

    public TextLog() {

    }

    public TextLog(String tag, String text) {
        this.tag = tag;
        // A null text throws NullPointerException here; for example, a 30000-character text keeps
        // its first 29000, while setText applies no cap.
        if (text.length() > 29000) {
            text = text.substring(0, 29000);
        }
        this.text = text;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getData() {
        return data;
    }

    public String getText() {
        return text;
    }
}
