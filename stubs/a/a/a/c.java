// Stand-in for the streaming JSON library's static facade (LoganSquare's own facade finds mappers by
// generated class names that the analytics SDK's adapters don't have): parses and writes the SDK's
// models over jackson-core, each through its adapter (a LoganSquare JsonMapper) from the table below.
package a.a.a;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import io.draveza.service.main.event.GestureEvent;
import io.draveza.service.main.event.GestureEventAdapter;
import io.draveza.service.main.event.ScreenEvent;
import io.draveza.service.main.event.ScreenEventAdapter;
import io.draveza.service.main.event.Viewport;
import io.draveza.service.main.event.ViewportAdapter;
import io.draveza.service.main.snapshot.ActionFlowAdapter;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.CrashReport;
import io.draveza.service.main.snapshot.CrashReportAdapter;
import io.draveza.service.main.snapshot.KeyValue;
import io.draveza.service.main.snapshot.KeyValueAdapter;
import io.draveza.service.main.snapshot.ScreenInfo;
import io.draveza.service.main.snapshot.SnapshotAdapter;
import io.draveza.service.main.snapshot.TextLog;
import io.draveza.service.main.snapshot.TextLogAdapter;
import io.draveza.service.main.snapshot.ViewInfo;
import io.draveza.service.main.snapshot.ViewInfoAdapter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c {
    private static final JsonFactory FACTORY = new JsonFactory();
    /** model class -> its adapter (exact class; a class with no entry has no adapter) */
    private static final Map<Class<?>, JsonMapper<?>> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put(ActionFlowModel.class, new ActionFlowAdapter());
        ADAPTERS.put(GestureEvent.class, new GestureEventAdapter());
        ADAPTERS.put(ScreenEvent.class, new ScreenEventAdapter());
        ADAPTERS.put(Viewport.class, new ViewportAdapter());
        ADAPTERS.put(ScreenInfo.class, new SnapshotAdapter());
        ADAPTERS.put(CrashReport.class, new CrashReportAdapter());
        ADAPTERS.put(KeyValue.class, new KeyValueAdapter());
        ADAPTERS.put(TextLog.class, new TextLogAdapter());
        ADAPTERS.put(ViewInfo.class, new ViewInfoAdapter());
    }

    private c() {
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonMapper<T> adapterFor(Class<T> type) throws IOException {
        JsonMapper<T> adapter = (JsonMapper<T>) ADAPTERS.get(type);
        if (adapter == null) {
            throw new IOException("no JSON adapter for " + type.getName());
        }
        return adapter;
    }

    /** parses one object of the given class */
    public static <T> T a(String json, Class<T> type) throws IOException {
        JsonMapper<T> adapter = adapterFor(type);
        try (JsonParser parser = FACTORY.createParser(json)) {
            parser.nextToken();
            return adapter.parse(parser);
        }
    }

    /** parses an array of objects of the given class */
    public static <T> List<T> parseList(String json, Class<T> type) throws IOException {
        JsonMapper<T> adapter = adapterFor(type);
        List<T> list = new ArrayList<>();
        try (JsonParser parser = FACTORY.createParser(json)) {
            if (parser.nextToken() != JsonToken.START_ARRAY) {
                throw new IOException("expected a JSON array");
            }
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                list.add(adapter.parse(parser));
            }
        }
        return list;
    }

    /** writes the object through the adapter of its class */
    @SuppressWarnings("unchecked")
    public static String a(Object object) throws IOException {
        JsonMapper<Object> adapter = (JsonMapper<Object>) adapterFor(object.getClass());
        StringWriter out = new StringWriter();
        try (JsonGenerator generator = FACTORY.createGenerator(out)) {
            adapter.serialize(object, generator, true);
        }
        return out.toString();
    }
}
