package io.draveza.service.main.snapshot;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps an ActionFlowModel to the keys "m" (model), "t" (type) and "u" (time).
 */
public final class ActionFlowAdapter extends a.a.a.a_2<ActionFlowModel> {
    @Override
    public ActionFlowModel a(JsonParser jP) throws IOException {
		ActionFlowModel instance = new ActionFlowModel();
		if (jP.currentToken() == null) jP.nextToken();
		// Any token other than START_OBJECT yields null rather than an empty instance.
		if (jP.currentToken() != JsonToken.START_OBJECT) {
			jP.skipChildren();
			return null;
		}
		// Fields are read until END_OBJECT, and readField ignores names it does not know.
		while (jP.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jP.currentName();
			jP.nextToken();
			readField(instance, fieldName, jP);
			jP.skipChildren();
		}
		return instance;
    }

	public void init() {
	}

	protected static final ActionFlowModel.ActionFlowModelAdapter modelAdapter = new ActionFlowModel.ActionFlowModelAdapter();

    @Override
    public void a(ActionFlowModel object, JsonGenerator jG, boolean writeStart) throws IOException {
		// type and time are always written. The model is written only when it is non-null.
		if (writeStart)
			jG.writeStartObject();
		modelAdapter.a(object.getModel(), "m", true, jG);
		jG.writeNumberField("t", object.getType());
		jG.writeNumberField("u", object.getTime());
		if (writeStart)
			jG.writeEndObject();
	}

	public void readField(ActionFlowModel instance, String fieldName, JsonParser jP) throws IOException {
		if ("m".equals(fieldName)) {
			instance.setModel(modelAdapter.a(jP));
		} else if ("t".equals(fieldName)) {
			instance.setType(jP.getIntValue());
		} else if ("u".equals(fieldName)) {
			instance.setTime(jP.getLongValue());
		}
	}
}
