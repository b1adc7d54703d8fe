/*
 * Maps Viewport to a JSON object with keys m and p via LoganSquare's JsonMapper on Jackson's
 * streaming parser and generator; parse feeds each field to parseField, serialize writes only
 * non-null fields, and reset is empty.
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
 * viewport 어댑터
 */
public final class ViewportAdapter extends JsonMapper<Viewport> {
    @Override
    public Viewport parse(JsonParser reader) throws IOException {
        // Returns null when the current token is not START_OBJECT. Otherwise each field name goes
        // to parseField, which ignores names other than "m" and "p".
        Viewport instance = new Viewport();
        // Advances onto the first token when the parser has not yet started, so a fresh parser
        // works as well as one already positioned.
        if (reader.currentToken() == null) {
            reader.nextToken();
        }
        if (reader.currentToken() != JsonToken.START_OBJECT) {
            reader.skipChildren();
            return null;
        }
        // skipChildren after parseField discards object or array values of keys parseField
        // ignores; after a consumed "p" array it does nothing.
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
     * A Viewport with both fields null serializes as {} when writeStartObject is true, since null
     * fields are skipped.
     */
    @Override
    public void serialize(Viewport instance, JsonGenerator writer, boolean writeStartObject) throws IOException {
        if (writeStartObject) {
            writer.writeStartObject();
        }
        if (instance.mode != null) {
            writer.writeNumberField("m", (int) instance.mode);
        }

        int[] points = instance.getPoints();
        if (points != null) {
            writer.writeFieldName("p");
            writer.writeStartArray();
            for (int point : points) {
                writer.writeNumber(point);
            }
            writer.writeEndArray();
        }

        if (writeStartObject) {
            writer.writeEndObject();
        }
    }

    public void parseField(Viewport instance, String jsonName, JsonParser reader) throws IOException {
        if ("m".equals(jsonName)) {
            // A JSON null gives a null mode, so a later serialize leaves out "m".
            instance.mode = (reader.currentToken() != JsonToken.VALUE_NULL ? reader.getIntValue() : null);
        } else if ("p".equals(jsonName)) {
            // Any non-array value for "p", a number included, sets points to null; an array such
            // as [5, 8] becomes int[]{5, 8}.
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
                instance.setPoints(listArray);
            } else {
                instance.setPoints(null);
            }
        }
    }
}
