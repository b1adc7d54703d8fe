// Stand-in for the streaming JSON library's holder of its built-in mappers (not served by any
// registry): g, a LoganSquare JsonMapper, maps a value of a plain Java type (Map, List, String,
// Number, Boolean, null), as TextLogAdapter uses it for TextLog's untyped data.
package a.a.a;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class b {

    public static final JsonMapper<Object> g = new JsonMapper<Object>() {
        @Override
        public Object parse(JsonParser parser) throws IOException {
            if (parser.currentToken() == null) {
                parser.nextToken();
            }
            if (parser.currentToken() == JsonToken.START_OBJECT) {
                Map<String, Object> map = new LinkedHashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.currentName();
                    parser.nextToken();
                    map.put(name, parse(parser));
                }
                return map;
            }
            if (parser.currentToken() == JsonToken.START_ARRAY) {
                List<Object> list = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(parse(parser));
                }
                return list;
            }
            return scalar(parser);
        }

        /** not called: parse reads a map's entries itself */
        @Override
        public void parseField(Object instance, String fieldName, JsonParser parser) {
        }

        @Override
        public void serialize(Object object, JsonGenerator generator, boolean writeStart) throws IOException {
            if (object instanceof Map) {
                generator.writeStartObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    generator.writeFieldName(String.valueOf(entry.getKey()));
                    serialize(entry.getValue(), generator, true);
                }
                generator.writeEndObject();
            } else if (object instanceof Collection) {
                generator.writeStartArray();
                for (Object item : (Collection<?>) object) {
                    serialize(item, generator, true);
                }
                generator.writeEndArray();
            } else {
                generator.writeObject(object);
            }
        }
    };

    /** the current scalar value: String, Number, Boolean or null */
    private static Object scalar(JsonParser parser) throws IOException {
        switch (parser.currentToken()) {
            case VALUE_STRING:
                return parser.getText();
            case VALUE_NUMBER_INT:
            case VALUE_NUMBER_FLOAT:
                return parser.getNumberValue();
            case VALUE_TRUE:
            case VALUE_FALSE:
                return parser.getBooleanValue();
            default:
                return null;
        }
    }

    private b() {
    }
}
