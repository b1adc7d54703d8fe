// Stand-in for the streaming JSON library's token type (not served by any registry): the tokens of
// jackson-core that the SDK's adapters compare with.
package a.a.a.f.a;

import com.fasterxml.jackson.core.JsonToken;

public final class i {
    public static final JsonToken START_OBJECT = JsonToken.START_OBJECT;
    public static final JsonToken END_OBJECT = JsonToken.END_OBJECT;
    public static final JsonToken START_ARRAY = JsonToken.START_ARRAY;
    public static final JsonToken END_ARRAY = JsonToken.END_ARRAY;
    public static final JsonToken VALUE_NULL = JsonToken.VALUE_NULL;

    private i() {
    }
}
