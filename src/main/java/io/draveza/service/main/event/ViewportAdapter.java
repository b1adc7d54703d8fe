package io.draveza.service.main.event;

import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * viewport 어댑터
 */
public final class ViewportAdapter extends a.a.a.a_2<Viewport> {
    @Override
    public Viewport a(f reader) throws IOException {
        // Returns null when the current token is not START_OBJECT. Otherwise each field name goes
        // to readField, which ignores names other than "m" and "p".
        Viewport instance = new Viewport();
        if (reader.d() == null) {
            reader.o();
        }
        if (reader.d() != i.START_OBJECT) {
            reader.p();
            return null;
        }
        while (reader.o() != i.END_OBJECT) {
            String name = reader.c();
            reader.o();
            this.readField(instance, name, reader);
            reader.p();
        }
        return instance;
    }

    public void reset() {
    }

    @Override
    public void a(Viewport instance, c writer, boolean writeStartObject) throws IOException {
        // With writeStartObject false, only the fields are written, so the caller must open and
        // close the enclosing object.
        if (writeStartObject) {
            writer.f();
        }
        if (instance.mode != null) {
            writer.a("m", (int) instance.mode);
        }

        // A null array leaves out "p", while an empty array is written as an empty JSON array.
        int[] points = instance.getPoints();
        if (points != null) {
            writer.b("p");
            writer.e();
            for (int point : points) {
                writer.a(point);
            }
            writer.b();
        }

        if (writeStartObject) {
            writer.c();
        }
    }

    public void readField(Viewport instance, String jsonName, f reader) throws IOException {
        if ("m".equals(jsonName)) {
            // A JSON null keeps mode null, so "m" is left out again on the next write.
            instance.mode = (reader.d() != i.VALUE_NULL ? reader.l() : null);
        } else if ("p".equals(jsonName)) {
            if (reader.d() == i.START_ARRAY) {
                // Values are gathered in a list because the count is known only at END_ARRAY; for
                // example, [3, 7] becomes int[]{3, 7}.
                List list = new ArrayList();
                while (reader.o() != i.END_ARRAY) {
                    list.add(Integer.valueOf(reader.l()));
                }
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.setPoints(listArray);
            } else {
                // Any non-array value, including null, clears points.
                instance.setPoints(null);
            }
        }
    }
}
