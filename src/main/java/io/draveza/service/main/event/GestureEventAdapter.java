/*
 * Converts GestureEvent to and from compact JSON objects with one-letter keys, using LoganSquare's
 * JsonMapper over Jackson's streaming parser and generator. parse positions the reader on an
 * object and hands each field name and its value token to parseField, which fills the matching
 * field. serialize writes the same keys back. The mapper holds no fields, so reset has nothing to
 * clear.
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
 * gesture 어댑터
 */
public final class GestureEventAdapter extends JsonMapper<GestureEvent> {
    @Override
    public GestureEvent parse(JsonParser reader) throws IOException {
        GestureEvent instance = new GestureEvent();
        // Steps onto the first token when the parser has not been advanced yet.
        if (reader.currentToken() == null) {
            reader.nextToken();
        }
        // Anything other than an object is skipped whole and reported as null.
        if (reader.currentToken() != JsonToken.START_OBJECT) {
            reader.skipChildren();
            return null;
        }
        // Each pass reads the key, moves to its value, lets parseField consume it, then skips any
        // object or array left unread; after an array key the reader already sits on END_ARRAY, so
        // the skip does nothing.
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
     * Writes only non-null fields, in the order i, m, d, o, p, s; with writeStartObject false the
     * caller owns the enclosing braces.
     */
    @Override
    public void serialize(GestureEvent instance, JsonGenerator writer, boolean writeStartObject) throws IOException {
        if (writeStartObject) {
            writer.writeStartObject();
        }
        if (instance.index != null) {
            writer.writeNumberField("i", (int) instance.index);
        }
        if (instance.getMode() != null) {
            writer.writeNumberField("m", (int) instance.getMode());
        }
        if (instance.detail != null) {
            writer.writeStringField("d", instance.detail);
        }
        if (instance.origin != null) {
            writer.writeStringField("o", instance.origin);
        }
        int[] p = instance.getPoints();
        if (p != null) {
            writer.writeFieldName("p");
            writer.writeStartArray();
            for (int jsonValue : p) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        int[] s = instance.getEndPoints();
        if (s != null) {
            writer.writeFieldName("s");
            writer.writeStartArray();
            for (int jsonValue : s) {
                writer.writeNumber(jsonValue);
            }
            writer.writeEndArray();
        }
        if (writeStartObject) {
            writer.writeEndObject();
        }
    }

    /**
     * For i and m a JSON null gives null, so a round trip keeps an unset index unset; d and o use
     * getValueAsString(null), which also yields null for a null token.
     */
    public void parseField(GestureEvent instance, String jsonName, JsonParser reader) throws IOException {
        if ("i".equals(jsonName)) {
            instance.index = (reader.currentToken() != JsonToken.VALUE_NULL ? reader.getIntValue() : null);
        } else if ("m".equals(jsonName)) {
            instance.mode = (reader.currentToken() != JsonToken.VALUE_NULL ? reader.getIntValue() : null);
        } else if ("d".equals(jsonName)) {
            instance.setDetail(reader.getValueAsString(null));
        } else if ("o".equals(jsonName)) {
            instance.setOrigin(reader.getValueAsString(null));
        } else if ("p".equals(jsonName)) {
            // Collects numbers until END_ARRAY, e.g. [40, 90] gives int[]{40, 90}; a non-array
            // value such as null clears points.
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
                instance.points = listArray;
            } else {
                instance.points = null;
            }
        } else if ("s".equals(jsonName)) {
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
                instance.endPoints = listArray;
            } else {
                instance.endPoints = null;
            }
        }
    }
}
