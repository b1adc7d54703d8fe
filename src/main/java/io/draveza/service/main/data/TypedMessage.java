/*
 * Pairs an int type code with an untyped value; both are fixed at construction, and readers cast
 * the value themselves.
 */
package io.draveza.service.main.data;

public class TypedMessage {

    private int type;
    private Object value;

    public TypedMessage(int type, Object value) {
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
