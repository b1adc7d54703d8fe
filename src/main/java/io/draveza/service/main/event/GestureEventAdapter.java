package io.draveza.service.main.event;

import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * gesture 어댑터
 */
public final class GestureEventAdapter extends a.a.a.a_2<GestureEvent> {
    @Override
    public GestureEvent a(f reader) throws IOException {
        // Returns null when the current token is not START_OBJECT. Names other than i, m, d, o, p
        // and s are ignored.
        GestureEvent instance = new GestureEvent();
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
    public void a(GestureEvent instance, c writer, boolean writeStartObject) throws IOException {
        // With writeStartObject false, the caller must open and close the enclosing object.
        if (writeStartObject) {
            writer.f();
        }
        // Index and mode are nullable here, so "i" and "m" are left out when unset;
        // ScreenEventAdapter, by contrast, always writes "i".
        if (instance.index != null) {
            writer.a("i", (int) instance.index);
        }
        if (instance.getMode() != null) {
            writer.a("m", (int) instance.getMode());
        }
        if (instance.detail != null) {
            writer.a("d", instance.detail);
        }
        if (instance.origin != null) {
            writer.a("o", instance.origin);
        }
        // A null points or endPoints array leaves out its key, while an empty one is written as
        // [].
        int[] p = instance.getPoints();
        if (p != null) {
            writer.b("p");
            writer.e();
            for (int jsonValue : p) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        int[] s = instance.getEndPoints();
        if (s != null) {
            writer.b("s");
            writer.e();
            for (int jsonValue : s) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        if (writeStartObject) {
            writer.c();
        }
    }

    public void readField(GestureEvent instance, String jsonName, f reader) throws IOException {
        if ("i".equals(jsonName)) {
            // A JSON null keeps index null, the same state the constructor leaves for -1.
            instance.index = (reader.d() != i.VALUE_NULL ? reader.l() : null);
        } else if ("m".equals(jsonName)) {
            instance.mode = (reader.d() != i.VALUE_NULL ? reader.l() : null);
        } else if ("d".equals(jsonName)) {
            instance.setDetail(reader.b((String) null));
        } else if ("o".equals(jsonName)) {
            instance.setOrigin(reader.b((String) null));
        } else if ("p".equals(jsonName)) {
            // Any non-array value, including null, sets points to null.
            if (reader.d() == i.START_ARRAY) {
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
                // Stored at whatever length was read, while setPointCoordinates later needs at
                // least two values.
                instance.points = listArray;
            } else {
                instance.points = null;
            }
        } else if ("s".equals(jsonName)) {
            if (reader.d() == i.START_ARRAY) {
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
                // Assigned directly at any length, so neither the two-value copy nor the mode
                // assignment of setModeAndEndPoints happens here.
                instance.endPoints = listArray;
            } else {
                instance.endPoints = null;
            }
        }
    }
}
