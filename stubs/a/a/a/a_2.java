// Stand-in for the streaming JSON library's object mapper base class, which the analytics SDK's
// *Adapter classes extend (not served by any registry): reads from jackson-core's JsonParser and
// writes to its JsonGenerator.
package a.a.a;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public abstract class a_2<T> {

    /** Reads one object from the parser. */
    public abstract T a(JsonParser parser) throws IOException;

    /** Writes the object; writeStart also wraps it in { }. */
    public abstract void a(T object, JsonGenerator generator, boolean writeStart) throws IOException;
}
