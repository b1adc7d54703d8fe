package io.draveza.service.main.snapshot;

import static org.junit.Assert.assertEquals;

import io.draveza.service.main.event.GestureEvent;
import io.draveza.service.main.event.ScreenEvent;
import io.draveza.service.main.event.Viewport;

import org.junit.Test;

import java.util.List;

import vendor.json.serializer.EventJsonSerializer;

/** The keys each record model is written with (and the page's object list read with) by its adapter. */
public class ModelAdaptersTest {
    @Test
    public void eachModelIsWrittenWithItsKeys() throws Exception {
        assertEquals("{\"i\":3,\"d\":\"long\",\"o\":\"buy\",\"p\":[1,2]}",
                EventJsonSerializer.toJson(new GestureEvent(1, 2, "buy", "long", 3)));
        assertEquals("{\"i\":5,\"d\":\"swipe\",\"o\":\"list\",\"p\":[1,2],\"t\":[3,4]}",
                EventJsonSerializer.toJson(new ScreenEvent(1, 2, 3, 4, 5, "list", "swipe")));
        assertEquals("{\"m\":1,\"p\":[2,3]}", EventJsonSerializer.toJson(new Viewport(1, 2, 3)));
        assertEquals("{\"a\":\"Main\",\"f\":\"tab\",\"r\":1,\"t\":1,\"p\":{\"w\":0,\"h\":0}}",
                EventJsonSerializer.toJson(new ScreenInfo(1, "Main", "tab", 1, false)));
        assertEquals("{\"a\":\"cart\",\"o\":\"add\"}", EventJsonSerializer.toJson(new TextLog("cart", "add")));
        assertEquals("{\"t\":\"TABLE\",\"v\":\"{}\"}", EventJsonSerializer.toJson(new KeyValue("TABLE", "{}")));
        assertEquals("{\"b\":0,\"c\":false,\"fd\":0,\"fm\":0,\"n\":0,\"p\":0,\"j\":false,\"td\":0,\"tm\":0}",
                EventJsonSerializer.toJson(new CrashReport()));
    }

    @Test
    public void thePagesObjectListIsReadByItsKeys() throws Exception {
        List<ViewInfo> list = EventJsonSerializer.parseList(
                "[{\"height\":20,\"html\":\"Buy\",\"id\":\"buy\",\"left\":5,\"top\":6,\"width\":60}]", ViewInfo.class);
        ViewInfo buy = list.get(0);
        assertEquals(List.of("buy", "Buy", 5, 6, 60, 20),
                List.of(buy.getId(), buy.getHtml(), buy.getLeft(), buy.getTop(), buy.getWidth(), buy.getHeight()));
    }
}
