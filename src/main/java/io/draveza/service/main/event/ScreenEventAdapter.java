/*
 * Reads and writes ScreenEvent as a JSON object with one-letter keys through LoganSquare's
 * JsonMapper and Jackson's streaming API. parse walks the object field by field and lets
 * parseField fill the instance; serialize emits a, b, i, m, d, o, p, t in that order, skipping
 * null arrays and strings. Every array value becomes an int[] of the same length, and a non-array
 * value for an array key sets that field to null. The mapper keeps no state, so reset is empty.
 */
package io.draveza.service.main.event;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * screen 어댑터
 */
public final class ScreenEventAdapter extends JsonMapper<ScreenEvent> {
    @Override
    public ScreenEvent parse(JsonParser reader) throws IOException {
        // Returns null when the current token is not START_OBJECT. Field names that parseField does
        // not know are skipped without error.
        ScreenEvent instance = new ScreenEvent();
        // If the parser has not been advanced yet, step onto the first token so the object check
        // sees real input.
        if (reader.currentToken() == null) {
            reader.nextToken();
        }
        // A non-object value, such as an array, is skipped as a whole so the reader ends past it.
        if (reader.currentToken() != JsonToken.START_OBJECT) {
            reader.skipChildren();
            return null;
        }
        // Each pass reads the key, moves to its value, lets parseField consume it, then skips any
        // object or array parseField left unread; after an array key the reader already sits on
        // END_ARRAY, so the skip is a no-op.
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String name = reader.currentName();
            reader.nextToken();
            this.parseField(instance, name, reader);
            reader.skipChildren();
        }
        return instance;
    }

    public void reset() {
    }

    /**
     * With writeStartObject false the caller supplies the surrounding braces, letting these fields
     * join an object already open.
     */
    @Override
    public void serialize(ScreenEvent instance, JsonGenerator writer, boolean writeStartObject) throws IOException {
        if (writeStartObject) {
            writer.writeStartObject();
        }
        int[] a = instance.getPrimaryPoints();
        if (a != null) {
            writer.writeFieldName("a");
            writer.writeStartArray();
            for (int jsonValue : a) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        int[] b = instance.getSecondaryPoints();
        if (b != null) {
            writer.writeFieldName("b");
            writer.writeStartArray();
            for (int jsonValue : b) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        // Written unconditionally, since index is a primitive int and holds 0 when never set.
        writer.writeNumberField("i", instance.getIndex());
        if (instance.mode != null) {
            writer.writeNumberField("m", (int) instance.mode);
        }
        if (instance.getDetail() != null) {
            writer.writeStringField("d", instance.getDetail());
        }
        if (instance.getOrigin() != null) {
            writer.writeStringField("o", instance.getOrigin());
        }
        int[] p = instance.getPathPoints();
        if (p != null) {
            writer.writeFieldName("p");
            writer.writeStartArray();
            for (int jsonValue : p) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        int[] t = instance.getTimestamps();
        if (t != null) {
            writer.writeFieldName("t");
            writer.writeStartArray();
            for (int jsonValue : t) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        if (writeStartObject) {
            writer.writeEndObject();
        }
    }

    /**
     * Dispatches on the key; for an array key the reader is on START_ARRAY and the loop advances
     * to END_ARRAY, e.g. [10, 20, 30] yields int[]{10, 20, 30}, while a JSON null yields a null
     * field.
     */
    public void parseField(ScreenEvent instance, String jsonName, JsonParser reader) throws IOException {
        if ("a".equals(jsonName)) {
            if (reader.currentToken() == JsonToken.START_ARRAY) {
                List list = new ArrayList();
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    list.add(Integer.valueOf(reader.getIntValue()));
                }
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.setPrimaryPoints(listArray);
            } else {
                instance.setPrimaryPoints(null);
            }
        } else if ("b".equals(jsonName)) {
            if (reader.currentToken() == JsonToken.START_ARRAY) {
                List list = new ArrayList();
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    list.add(Integer.valueOf(reader.getIntValue()));
                }
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.secondaryPoints = listArray;
            } else {
                instance.secondaryPoints = null;
            }
        } else if ("i".equals(jsonName)) {
            // Unlike "m", there is no VALUE_NULL check here, so the value token must be numeric
            // for getIntValue to succeed.
            instance.setIndex(reader.getIntValue());
        } else if ("m".equals(jsonName)) {
            // A JSON null becomes a null mode, which serialize then omits.
            instance.mode = (reader.currentToken() != JsonToken.VALUE_NULL ? reader.getIntValue() : null);
        } else if ("d".equals(jsonName)) {
            // getValueAsString(null) yields null for a JSON null or for an object or array,
            // leaving detail null.
            instance.setDetail(reader.getValueAsString(null));
        } else if ("o".equals(jsonName)) {
            instance.setOrigin(reader.getValueAsString(null));
        } else if ("p".equals(jsonName)) {
            if (reader.currentToken() == JsonToken.START_ARRAY) {
                List list = new ArrayList();
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    list.add(Integer.valueOf(reader.getIntValue()));
                }
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.setPathPoints(listArray);
            } else {
                instance.setPathPoints(null);
            }
        } else if ("t".equals(jsonName)) {
            if (reader.currentToken() == JsonToken.START_ARRAY) {
                List list = new ArrayList();
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    list.add(Integer.valueOf(reader.getIntValue()));
                }
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.setTimestamps(listArray);
            } else {
                instance.setTimestamps(null);
            }
        }
    }
}
