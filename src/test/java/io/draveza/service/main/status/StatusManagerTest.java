package io.draveza.service.main.status;

import static org.junit.Assert.assertEquals;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.key.DravezaAPI;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The status (kill switch) file's rules: code 1 stops the SDK, code 0 asks for an update. */
public class StatusManagerTest {
    private static String decide(int code, long expiry, String version, String appVersion) {
        SessionState.getInstance().apiClient = new DravezaAPI("dev-example-key");
        SessionState.getInstance().appVersionName = "1.0.3";
        StatusManager manager = new StatusManager();
        ArrayList<String> versions = new ArrayList<>();
        if (version != null) versions.add(version);
        ArrayList<String> keys = new ArrayList<>();
        if (appVersion != null) keys.add(appVersion);
        manager.setStatus(new StatusInfo(code, expiry, versions, keys));
        return (manager.isActive() ? "stop" : "-") + "/" + (manager.needsUpdate() ? "update" : "-");
    }

    @Test
    public void theCodeTheExpiryAndTheListedVersionsDecide() {
        long later = System.currentTimeMillis() / 1000 + 3600;
        assertEquals(List.of("stop/-", "-/update", "-/-", "-/update", "-/update", "-/-", "-/-"), List.of(
                decide(1, 0, null, null),
                decide(0, later, null, null),
                // expired: only a listed SDK version or app version still asks
                decide(0, 0, null, null),
                decide(0, 0, "1.2.4", null),
                decide(0, 0, null, "1.0.3"),
                decide(0, 0, "1.2.3", "1.0.2"),
                decide(2, later, "1.2.4", null)));
    }
}
