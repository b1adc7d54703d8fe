// Stand-in for the streaming JSON library's parser (not served by any registry): the members that
// the analytics SDK's adapters call, over jackson-core's JsonParser.
package a.a.a.f.a;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class f {
    private final JsonParser parser;

    public f(JsonParser parser) {
        this.parser = parser;
    }

    /** current token */
    public JsonToken d() {
        return parser.currentToken();
    }

    /** next token */
    public JsonToken o() throws IOException {
        return parser.nextToken();
    }

    /** skips the children of the current object or array */
    public void p() throws IOException {
        parser.skipChildren();
    }

    /** current field name */
    public String c() throws IOException {
        return parser.currentName();
    }

    public int l() throws IOException {
        return parser.getIntValue();
    }

    public long m() throws IOException {
        return parser.getLongValue();
    }

    public boolean k() throws IOException {
        return parser.getBooleanValue();
    }

    /** the current value as a string, def for null */
    public String b(String def) throws IOException {
        return parser.getValueAsString(def);
    }

    /** the current token's text */
    public String n() throws IOException {
        return parser.getText();
    }

    /** the current scalar value: String, Number, Boolean or null */
    public Object a() throws IOException {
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
}
