/*
 * Maps a KeyValue to a JSON object with t for the key and v for the value, omitting either one
 * when it is null. Parsing reads those two keys back through the setters and ignores any other
 * key.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KeyValueAdapter extends JsonMapper<KeyValue> {
    @Override
    public KeyValue parse(JsonParser jP) throws IOException {
		KeyValue instance = new KeyValue();
		if (jP.currentToken() == null) jP.nextToken();
		// Anything other than an object, including JSON null, is skipped and yields null.
		if (jP.currentToken() != JsonToken.START_OBJECT) {
			jP.skipChildren();
			return null;
		}
		while (jP.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jP.currentName();
			jP.nextToken();
			parseField(instance, fieldName, jP);
			// Skips the rest of a nested value, so an object or array under an unknown key does
			// not derail the loop.
			jP.skipChildren();
		}
		return instance;
    }

	public void init() {
	}

	@Override
	public void serialize(KeyValue object, JsonGenerator jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.writeStartObject();
		if (object.getKey() != null) {
			jG.writeStringField("t", object.getKey());
		}
		if (object.getValue() != null) {
			jG.writeStringField("v", object.getValue());
		}
		if (writeStart)
			jG.writeEndObject();
	}

	public void parseField(KeyValue instance, String fieldName, JsonParser jP) throws IOException {
		if ("t".equals(fieldName)) {
			// A JSON null or a non-scalar value is stored as null.
			instance.setKey(jP.getValueAsString(null));
		} else if ("v".equals(fieldName)) {
			instance.setValue(jP.getValueAsString(null));
		}
	}

}
