package io.draveza.service.main.snapshot;

import java.io.IOException;

/**
 * Uses the keys "a" for tag, "i" for data and "o" for text. Null values are left out when writing.
 */
public final class TextLogAdapter extends a.a.a.a_2<TextLog> {
    @Override
    public TextLog a(a.a.a.f.a.f jP) throws IOException {
		TextLog instance = new TextLog();
		if (jP.d() == null) jP.o();
		// A token other than START_OBJECT yields null.
		if (jP.d() != a.a.a.f.a.i.START_OBJECT) {
			jP.p();
			return null;
		}
		// readField skips unknown field names.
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
    public void a(TextLog object, a.a.a.f.a.c jG, boolean writeStart) throws IOException {
		if (writeStart)
			jG.f();
		if (object.getTag() != null) {
			jG.a("a", object.getTag());
		}
		if (object.getData() != null) {
			a.a.a.b.g.a(object.getData(), jG, true);
		}
		if (object.getText() != null) {
			jG.a("o", object.getText());
		}
		if (writeStart)
			jG.c();
	}

	public void readField(TextLog instance, String fieldName, a.a.a.f.a.f jP) throws IOException {
		if ("a".equals(fieldName)) {
			instance.setTag(jP.b(null));
		} else if ("i".equals(fieldName)) {
			instance.setData(a.a.a.b.g.a(jP));
		} else if ("o".equals(fieldName)) {
			instance.setText(jP.b(null));
		}
	}

}
