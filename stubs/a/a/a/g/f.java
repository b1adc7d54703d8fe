// Stand-in for the streaming JSON library's type converter interface, which SizeAdapter and
// ActionFlowModel.ActionFlowModelAdapter implement (not served by any registry), over jackson-core's
// JsonParser and JsonGenerator.
package a.a.a.g;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public interface f<T> {

    T a(JsonParser parser) throws IOException;

    /** Writes the value under fieldName. */
    void a(T object, String fieldName, boolean writeFieldName, JsonGenerator generator) throws IOException;
}
