package io.draveza.service.main.data;

public class TypedValue2 {

    private int type;
    private Object value;

    public TypedValue2(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
