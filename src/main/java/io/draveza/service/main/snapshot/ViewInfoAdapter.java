/*
 * Reads and writes ViewInfo as JSON for LoganSquare, using the field names height, html, id, left,
 * top and width.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ViewInfoAdapter extends JsonMapper<ViewInfo> {

    /**
     * Names outside that set are ignored; parse then skips their values.
     */
    public void parseField(ViewInfo viewInfo, String currentFieldName, JsonParser jp) throws IOException {
        if ("height".equals(currentFieldName)) {
            viewInfo.setHeight(jp.getIntValue());
        } else if ("html".equals(currentFieldName)) {
            viewInfo.setHtml(jp.getValueAsString(null));
        } else if ("id".equals(currentFieldName)) {
            viewInfo.setId(jp.getValueAsString(null));
        } else if ("left".equals(currentFieldName)) {
            viewInfo.setLeft(jp.getIntValue());
        } else if ("top".equals(currentFieldName)) {
            viewInfo.setTop(jp.getIntValue());
        } else if ("width".equals(currentFieldName)) {
            viewInfo.setWidth(jp.getIntValue());
        }
    }

    @Override
    public ViewInfo parse(JsonParser jp) throws IOException {
        ViewInfo instance = new ViewInfo();
        if (jp.currentToken() == null) {
            jp.nextToken();
        }
        // A value that is not an object is skipped and yields null instead of an empty ViewInfo.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String currentFieldName = jp.currentName();
            jp.nextToken();
            parseField(instance, currentFieldName, jp);
            // Skips any nested value so the next loop step lands on a field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(ViewInfo viewInfo, JsonGenerator jg, boolean root) throws IOException {
        // With root false the fields go into an object the caller opened.
        if (root) {
            jg.writeStartObject();
        }
        // The four numbers are always written, as 0 if never set, while html and id are omitted
        // when null.
        jg.writeNumberField("height", viewInfo.getHeight());
        if (viewInfo.getHtml() != null) {
            jg.writeStringField("html", viewInfo.getHtml());
        }
        if (viewInfo.getId() != null) {
            jg.writeStringField("id", viewInfo.getId());
        }
        jg.writeNumberField("left", viewInfo.getLeft());
        jg.writeNumberField("top", viewInfo.getTop());
        jg.writeNumberField("width", viewInfo.getWidth());
        if (root) {
            jg.writeEndObject();
        }
    }

    public void init() {

    }
}
