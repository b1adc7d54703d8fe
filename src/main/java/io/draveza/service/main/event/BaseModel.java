/*
 * Base of the event models; holds a single long timestamp through a getter and setter.
 */
package io.draveza.service.main.event;

/**
 * 이벤트 객체들의 최상위 객체
 */
public class BaseModel {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
