// Stand-in for the streaming JSON library's generator (not served by any registry): the members
// that the analytics SDK's adapters call, over jackson-core's JsonGenerator.
package a.a.a.f.a;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public class c {
    private final JsonGenerator generator;

    public c(JsonGenerator generator) {
        this.generator = generator;
    }

    public void f() throws IOException {
        generator.writeStartObject();
    }

    public void c() throws IOException {
        generator.writeEndObject();
    }

    public void e() throws IOException {
        generator.writeStartArray();
    }

    public void b() throws IOException {
        generator.writeEndArray();
    }

    public void b(String fieldName) throws IOException {
        generator.writeFieldName(fieldName);
    }

    public void a(int value) throws IOException {
        generator.writeNumber(value);
    }

    /** a string value */
    public void d(String value) throws IOException {
        generator.writeString(value);
    }

    public void a(String fieldName, int value) throws IOException {
        generator.writeNumberField(fieldName, value);
    }

    public void a(String fieldName, long value) throws IOException {
        generator.writeNumberField(fieldName, value);
    }

    public void a(String fieldName, String value) throws IOException {
        generator.writeStringField(fieldName, value);
    }

    public void a(String fieldName, boolean value) throws IOException {
        generator.writeBooleanField(fieldName, value);
    }

    /** a scalar value: String, Number, Boolean or null */
    public void a(Object value) throws IOException {
        generator.writeObject(value);
    }
}
