// Stand-in for the streaming JSON library's object mapper base class, which the analytics SDK's
// *Adapter classes extend (not served by any registry). Thin over jackson-core.
package a.a.a;

import a.a.a.f.a.c;
import a.a.a.f.a.f;

import java.io.IOException;

public abstract class a_2<T> {

    /** Reads one object from the parser. */
    public abstract T a(f parser) throws IOException;

    /** Writes the object; writeStart also wraps it in { }. */
    public abstract void a(T object, c generator, boolean writeStart) throws IOException;
}
