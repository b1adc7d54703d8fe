/*
 * Payload model holding one string key and one string value; the no-argument constructor and the
 * setters let KeyValueAdapter fill it from JSON, and ActionFlowModel can carry it.
 */
package io.draveza.service.main.snapshot;

import io.draveza.service.main.event.BaseModel;

public class KeyValue extends BaseModel {

    private String key;

    private String value;

    public KeyValue() {

    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
