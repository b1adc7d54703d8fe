package io.draveza.service.main.event;

import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * screen 어댑터
 */
public final class ScreenEventAdapter extends a.a.a.a_2<ScreenEvent> {
    @Override
    public ScreenEvent a(f reader) throws IOException {
        // Returns null when the current token is not START_OBJECT. Field names that readField does
        // not know are skipped without error.
        ScreenEvent instance = new ScreenEvent();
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
    public void a(ScreenEvent instance, c writer, boolean writeStartObject) throws IOException {
        // With writeStartObject false, only the fields are written, and the caller owns the
        // enclosing object.
        if (writeStartObject) {
            writer.f();
        }
        // Keys are written in the order a, b, i, m, d, o, p, t. A null array or string is left
        // out, and an empty array is written as [].
        int[] a = instance.getPrimaryPoints();
        if (a != null) {
            writer.b("a");
            writer.e();
            for (int jsonValue : a) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        int[] b = instance.getSecondaryPoints();
        if (b != null) {
            writer.b("b");
            writer.e();
            for (int jsonValue : b) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        // Always written, even when never set, because index is a primitive int.
        writer.a("i", instance.getIndex());
        if (instance.mode != null) {
            writer.a("m", (int) instance.mode);
        }
        if (instance.getDetail() != null) {
            writer.a("d", instance.getDetail());
        }
        if (instance.getOrigin() != null) {
            writer.a("o", instance.getOrigin());
        }
        int[] p = instance.getPathPoints();
        if (p != null) {
            writer.b("p");
            writer.e();
            for (int jsonValue : p) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        int[] t = instance.getTimestamps();
        if (t != null) {
            writer.b("t");
            writer.e();
            for (int jsonValue : t) {
                writer.a(jsonValue);
            }
            writer.b();
        }
        if (writeStartObject) {
            writer.c();
        }
    }

    public void readField(ScreenEvent instance, String jsonName, f reader) throws IOException {
        // Every array key accepts only an array. Any other value, including null, sets that field
        // to null.
        if ("a".equals(jsonName)) {
            if (reader.d() == i.START_ARRAY) {
                List list = new ArrayList();
                while (reader.o() != i.END_ARRAY) {
                    list.add(Integer.valueOf(reader.l()));
                }
                // The list length fixes the array size; for example, [4, 9, 2] becomes int[]{4, 9,
                // 2}.
                int[] listArray = new int[list.size()];
                int index = 0;
                for (Object o : list) {
                    int listValue = (Integer) o;
                    listArray[index++] = listValue;
                }
                instance.setPrimaryPoints(listArray);
            } else {
                instance.setPrimaryPoints(null);
            }
        } else if ("b".equals(jsonName)) {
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
                // Assigned directly, so mode keeps its value, whereas setModeAndSecondaryPoints
                // would overwrite it.
                instance.secondaryPoints = listArray;
            } else {
                instance.secondaryPoints = null;
            }
        } else if ("i".equals(jsonName)) {
            instance.setIndex(reader.l());
        } else if ("m".equals(jsonName)) {
            // A JSON null keeps mode null, which leaves out "m" on the next write.
            instance.mode = (reader.d() != i.VALUE_NULL ? reader.l() : null);
        } else if ("d".equals(jsonName)) {
            instance.setDetail(reader.b((String) null));
        } else if ("o".equals(jsonName)) {
            instance.setOrigin(reader.b((String) null));
        } else if ("p".equals(jsonName)) {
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
                instance.setPathPoints(listArray);
            } else {
                instance.setPathPoints(null);
            }
        } else if ("t".equals(jsonName)) {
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
                instance.setTimestamps(listArray);
            } else {
                instance.setTimestamps(null);
            }
        }
    }
}
