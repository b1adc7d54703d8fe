/*
 * Converts a ScreenSize to and from JSON for LoganSquare, writing it as an object with w and h
 * number fields.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import io.draveza.service.main.capture.ErrorReporter;

import java.io.IOException;

class SizeAdapter implements TypeConverter<ScreenSize> {
    public SizeAdapter() {
    }

    public ScreenSize parse(JsonParser jp) throws IOException {
        return a.a.a.c.a(jp.getText(), ScreenSize.class);
    }

    /**
     * A null size writes nothing, not even the field name. Errors while writing are reported
     * rather than thrown.
     */
    public void serialize(ScreenSize xRect, String fieldName, boolean root, JsonGenerator jg) throws IOException {
        if (xRect != null) {
            try {
                jg.writeFieldName(fieldName);
                jg.writeStartObject();
                jg.writeNumberField("w", xRect.getWidth());
                jg.writeNumberField("h", xRect.getHeight());
                jg.writeEndObject();
            } catch (Exception e) {
                ErrorReporter.reportException("size serialize", e);
            }
        }
    }
}
