package io.draveza.service.main.snapshot;

import java.io.IOException;

/**
 * Uses the key "t" for key and "v" for value. Null values are omitted when writing and stay null
 * when read.
 */
public final class KeyValueAdapter extends a.a.a.a_2<KeyValue> {
    @Override
    public KeyValue a(a.a.a.f.a.f jP) throws IOException {
		KeyValue instance = new KeyValue();
		if (jP.d() == null) jP.o();
		// A token other than START_OBJECT yields null.
		if (jP.d() != a.a.a.f.a.i.START_OBJECT) {
			jP.p();
			return null;
		}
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

	@Override
	public void a(KeyValue object, a.a.a.f.a.c jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.f();
		if (object.getKey() != null) {
			jG.a("t", object.getKey());
		}
		if (object.getValue() != null) {
			jG.a("v", object.getValue());
		}
		if (writeStart)
			jG.c();
	}

	public void readField(KeyValue instance, String fieldName, a.a.a.f.a.f jP) throws IOException {
		if ("t".equals(fieldName)) {
			instance.setKey(jP.b(null));
		} else if ("v".equals(fieldName)) {
			instance.setValue(jP.b(null));
		}
	}

}
