/*
 * Reads and writes an ActionFlowModel as a JSON object with key m for the model, t for the type
 * and u for the time. The model goes through the shared ActionFlowModelAdapter, which writes it as
 * a string field and reads it back from the token's text. The nested model is therefore a string
 * value rather than a nested object.
 */
package io.draveza.service.main.snapshot;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActionFlowAdapter extends JsonMapper<ActionFlowModel> {
    @Override
    public ActionFlowModel parse(JsonParser jP) throws IOException {
		ActionFlowModel instance = new ActionFlowModel();
		if (jP.currentToken() == null) jP.nextToken();
		// A non-object value such as null or an array is skipped whole and yields null, not an
		// empty model.
		if (jP.currentToken() != JsonToken.START_OBJECT) {
			jP.skipChildren();
			return null;
		}
		// Fields are read until END_OBJECT, and parseField ignores names it does not know.
		while (jP.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jP.currentName();
			jP.nextToken();
			parseField(instance, fieldName, jP);
			// After a scalar value this does nothing; after an object or array value it moves past
			// the whole value, so the loop lands on the next field name.
			jP.skipChildren();
		}
		return instance;
    }

	public void init() {
	}

	protected static final ActionFlowModel.ActionFlowModelAdapter modelAdapter = new ActionFlowModel.ActionFlowModelAdapter();

    @Override
    public void serialize(ActionFlowModel object, JsonGenerator jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.writeStartObject();
		// Nothing is written for a null model, so m may be missing, and parse then leaves the
		// model null.
		modelAdapter.serialize(object.getModel(), "m", true, jG);
		jG.writeNumberField("t", object.getType());
		jG.writeNumberField("u", object.getTime());
		if (writeStart)
			jG.writeEndObject();
	}

	public void parseField(ActionFlowModel instance, String fieldName, JsonParser jP) throws IOException {
		if ("m".equals(fieldName)) {
			instance.setModel(modelAdapter.parse(jP));
		} else if ("t".equals(fieldName)) {
			instance.setType(jP.getIntValue());
		} else if ("u".equals(fieldName)) {
			instance.setTime(jP.getLongValue());
		}
	}
}
