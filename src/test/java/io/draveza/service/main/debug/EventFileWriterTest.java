package io.draveza.service.main.debug;

import static org.junit.Assert.assertEquals;

import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.TextLog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class EventFileWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eventRecordsAreJsonLinesThatReadBackThroughTheirAdapter() throws Exception {
        File file = new File(tmp.getRoot(), "af.txt");
        EventFileWriter writer = new EventFileWriter(file);
        writer.write(new ActionFlowModel(20484, 42L, new TextLog("tag", "value")));
        writer.write(new ActionFlowModel(8199, 43L));

        List<String> lines = Files.readAllLines(file.toPath());
        // the record's model goes into "m" as a JSON text of its own adapter's keys
        assertEquals(Arrays.asList(
                "{\"m\":\"{\\\"a\\\":\\\"tag\\\",\\\"o\\\":\\\"value\\\"}\",\"t\":20484,\"u\":42}",
                "{\"t\":8199,\"u\":43}"), lines);

        ActionFlowModel back = a.a.a.c.a(lines.get(1), ActionFlowModel.class);
        assertEquals(8199, back.getType());
        assertEquals(43L, back.getTime());
        TextLog log = a.a.a.c.a(new JSONObject(lines.get(0)).getString("m"), TextLog.class);
        assertEquals("tag", log.getTag());
        assertEquals("value", log.getText());
    }
}
