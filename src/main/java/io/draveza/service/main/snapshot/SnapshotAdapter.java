/*
 * Reads and writes ScreenInfo as JSON for LoganSquare using one-letter keys: a is the page name, f
 * the sub-page name, b the screen size, r the orientation, t the type and p the viewport. Both
 * sizes go through SizeAdapter. Key and snapshot map are never written or read, so a parsed
 * ScreenInfo has a null key and equals no screen, itself included.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SnapshotAdapter extends JsonMapper<ScreenInfo> {
    protected static final SizeAdapter sizeAdapter = new SizeAdapter();


    /**
     * Unknown names are ignored here; parse then skips their values.
     */
    public void parseField(ScreenInfo screenInfo, String currentFieldName, JsonParser jp) throws IOException {
        if ("a".equals(currentFieldName)) {
            screenInfo.pageName = jp.getValueAsString(null);
        } else if ("f".equals(currentFieldName)) {
            screenInfo.subPageName = jp.getValueAsString(null);
        } else if ("b".equals(currentFieldName)) {
            screenInfo.screenSize = sizeAdapter.parse(jp);
        } else if ("r".equals(currentFieldName)) {
            screenInfo.orientation = jp.getIntValue();
        } else if ("t".equals(currentFieldName)) {
            screenInfo.setType(jp.getIntValue());
        } else if ("p".equals(currentFieldName)) {
            screenInfo.viewport = sizeAdapter.parse(jp);
        }
    }

    @Override
    public ScreenInfo parse(JsonParser jp) throws IOException {
        // Built with the no-arg constructor, so fields missing from the JSON keep their defaults
        // and viewport stays null without p.
        ScreenInfo instance = new ScreenInfo();
        if (jp.currentToken() == null) {
            jp.nextToken();
        }
        // Anything other than an object is skipped whole and yields null.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass takes a field name and then hands its value to parseField.
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String currentFieldName = jp.currentName();
            jp.nextToken();
            parseField(instance, currentFieldName, jp);
            // Steps over any nested value parseField left unread, keeping the loop aligned on the
            // next field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(ScreenInfo screenInfo, JsonGenerator jg, boolean root) throws IOException {
        // With root true the fields get their own braces; with false the caller has already opened
        // an object.
        if (root) {
            jg.writeStartObject();
        }
        // Null strings are left out, while r and t are always written, as 0 if never set.
        if (screenInfo.getPageName() != null) {
            jg.writeStringField("a", screenInfo.getPageName());
        }

        if (screenInfo.getSubPageName() != null) {
            jg.writeStringField("f", screenInfo.getSubPageName());
        }

        sizeAdapter.serialize(screenInfo.getScreenSize(), "b", true, jg);

        jg.writeNumberField("r", screenInfo.getOrientation());
        jg.writeNumberField("t", screenInfo.getType());
        sizeAdapter.serialize(screenInfo.getViewport(), "p", true, jg);

        if (root) {
            jg.writeEndObject();
        }
    }

    public void init() {
    }
}
