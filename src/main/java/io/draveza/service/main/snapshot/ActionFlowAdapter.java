package io.draveza.service.main.snapshot;

import java.io.IOException;

/**
 * Maps an ActionFlowModel to the keys "m" (model), "t" (type) and "u" (time).
 */
public final class ActionFlowAdapter extends a.a.a.a_2<ActionFlowModel> {
    @Override
    public ActionFlowModel a(a.a.a.f.a.f jP) throws IOException {
		ActionFlowModel instance = new ActionFlowModel();
		if (jP.d() == null) jP.o();
		// Any token other than START_OBJECT yields null rather than an empty instance.
		if (jP.d() != a.a.a.f.a.i.START_OBJECT) {
			jP.p();
			return null;
		}
		// Fields are read until END_OBJECT, and readField ignores names it does not know.
		while (jP.o() != a.a.a.f.a.i.END_OBJECT) {
			String fieldName = jP.c();
			jP.o();
			readField(instance, fieldName, jP);
			jP.p();
		}
		return instance;
    }

	public void init() {
	}

	protected static final ActionFlowModel.ActionFlowModelAdapter modelAdapter = new ActionFlowModel.ActionFlowModelAdapter();

    @Override
    public void a(ActionFlowModel object, a.a.a.f.a.c jG, boolean writeStart) throws IOException {
		// type and time are always written. The model is written only when it is non-null.
		if (writeStart)
			jG.f();
		modelAdapter.a(object.getModel(), "m", true, jG);
		jG.a("t", object.getType());
		jG.a("u", object.getTime());
		if (writeStart)
			jG.c();
	}

	public void readField(ActionFlowModel instance, String fieldName, a.a.a.f.a.f jP) throws IOException {
		if ("m".equals(fieldName)) {
			instance.setModel(modelAdapter.a(jP));
		} else if ("t".equals(fieldName)) {
			instance.setType(jP.l());
		} else if ("u".equals(fieldName)) {
			instance.setTime(jP.m());
		}
	}
}
