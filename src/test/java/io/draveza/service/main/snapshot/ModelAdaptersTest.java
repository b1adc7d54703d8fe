package io.draveza.service.main.snapshot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import vendor.json.serializer.EventJsonSerializer;

/** The page's object list, which the JS bridge hands over for a web page's object shots, read by its adapter's keys. */
public class ModelAdaptersTest {
    @Test
    public void thePagesObjectListIsReadByItsKeys() throws Exception {
        List<ViewInfo> list = EventJsonSerializer.parseList(
                "[{\"height\":20,\"html\":\"Buy\",\"id\":\"buy\",\"left\":5,\"top\":6,\"width\":60}]", ViewInfo.class);
        ViewInfo buy = list.get(0);
        assertEquals(List.of("buy", "Buy", 5, 6, 60, 20),
                List.of(buy.getId(), buy.getHtml(), buy.getLeft(), buy.getTop(), buy.getWidth(), buy.getHeight()));
    }
}
