/*
 * Holds a key with a timestamp and an index; isValid accepts it only when the key is non-null and
 * non-empty and the index is zero or more.
 */
package io.draveza.service.main.data;

public class PendingEvent {

    private long timestamp;
    private long index;
    private String key;

    public PendingEvent(String key, long timestamp, long index){
        this.key = key;
        this.timestamp = timestamp;
        this.index = index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public long getIndex() {
        return index;
    }

    public boolean isValid() {
        return (key != null && key.length() > 0 && index > -1);
    }
}
