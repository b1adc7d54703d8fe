// Stand-in for the streaming JSON library's type converter interface, which SizeAdapter and
// ActionFlowModel.ActionFlowModelAdapter implement (not served by any registry).
package a.a.a.g;

import a.a.a.f.a.c;

import java.io.IOException;

public interface f<T> {

    T a(a.a.a.f.a.f parser) throws IOException;

    /** Writes the value under fieldName. */
    void a(T object, String fieldName, boolean writeFieldName, c generator) throws IOException;
}
