// Stand-in for the SDK's vendored JSON serializer facade (not served by any registry), which
// EventFileWriter and WebViewRecorder import: it hands on to the streaming JSON facade a.a.a.c.
package vendor.json.serializer;

import java.io.IOException;
import java.util.List;

public final class EventJsonSerializer {

    private EventJsonSerializer() {
    }

    /** one model as a JSON text, through its adapter */
    public static String toJson(Object model) throws IOException {
        return a.a.a.c.a(model);
    }

    public static <T> List<T> parseList(String json, Class<T> type) throws IOException {
        return a.a.a.c.parseList(json, type);
    }
}
