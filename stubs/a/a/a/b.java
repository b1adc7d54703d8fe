// Stand-in for the streaming JSON library's holder of its built-in mappers (not served by any
// registry): g maps a value of a plain Java type (Map, List, String, Number, Boolean, null), as
// TextLogAdapter uses it for TextLog's untyped data.
package a.a.a;

import a.a.a.f.a.c;
import a.a.a.f.a.f;
import a.a.a.f.a.i;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class b {

    public static final a_2<Object> g = new a_2<Object>() {
        @Override
        public Object a(f parser) throws IOException {
            if (parser.d() == null) {
                parser.o();
            }
            if (parser.d() == i.START_OBJECT) {
                Map<String, Object> map = new LinkedHashMap<>();
                while (parser.o() != i.END_OBJECT) {
                    String name = parser.c();
                    parser.o();
                    map.put(name, a(parser));
                }
                return map;
            }
            if (parser.d() == i.START_ARRAY) {
                List<Object> list = new ArrayList<>();
                while (parser.o() != i.END_ARRAY) {
                    list.add(a(parser));
                }
                return list;
            }
            return parser.a();
        }

        @Override
        public void a(Object object, c generator, boolean writeStart) throws IOException {
            if (object instanceof Map) {
                generator.f();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    generator.b(String.valueOf(entry.getKey()));
                    a(entry.getValue(), generator, true);
                }
                generator.c();
            } else if (object instanceof Collection) {
                generator.e();
                for (Object item : (Collection<?>) object) {
                    a(item, generator, true);
                }
                generator.b();
            } else {
                generator.a(object);
            }
        }
    };

    private b() {
    }
}
