/*
 * Serializes a TextLog with key a for the tag, i for the data object and o for the text, each
 * written only when non-null, and parses the same keys back. The data value goes through a.a.a.b.g
 * in both directions, while the tag and text are plain string fields.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TextLogAdapter extends JsonMapper<TextLog> {
    @Override
    public TextLog parse(JsonParser jP) throws IOException {
		TextLog instance = new TextLog();
		if (jP.currentToken() == null) jP.nextToken();
		if (jP.currentToken() != JsonToken.START_OBJECT) {
			jP.skipChildren();
			return null;
		}
		// parseField skips unknown field names.
		while (jP.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jP.currentName();
			jP.nextToken();
			parseField(instance, fieldName, jP);
			// Moves past any nested value that parseField left unread, so the loop stays on field
			// names.
			jP.skipChildren();
		}
		return instance;
    }

	public void init() {
	}

    @Override
    public void serialize(TextLog object, JsonGenerator jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.writeStartObject();
		if (object.getTag() != null) {
			jG.writeStringField("a", object.getTag());
		}
		if (object.getData() != null) {
			// The field name is written here, so the serialize call that follows must write
			// exactly one value for it.
			jG.writeFieldName("i");
			a.a.a.b.g.serialize(object.getData(), jG, true);
		}
		if (object.getText() != null) {
			jG.writeStringField("o", object.getText());
		}
		if (writeStart)
			jG.writeEndObject();
	}

	public void parseField(TextLog instance, String fieldName, JsonParser jP) throws IOException {
		if ("a".equals(fieldName)) {
			instance.setTag(jP.getValueAsString(null));
		} else if ("i".equals(fieldName)) {
			instance.setData(a.a.a.b.g.parse(jP));
		} else if ("o".equals(fieldName)) {
			// A JSON null gives a null text, and unlike the constructor no 29000-character cap
			// applies on read.
			instance.setText(jP.getValueAsString(null));
		}
	}

}
