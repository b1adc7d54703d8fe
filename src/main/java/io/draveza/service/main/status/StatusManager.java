/*
 * A process-wide singleton holds the current StatusInfo in memory, while clear and sendJson act on
 * the copy persisted through ConfigManager. needsUpdate applies the code, the expiry and the two
 * lists of the in-memory status to give a pass or fail answer.
 */
package io.draveza.service.main.status;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.helper.ViewUtils;

import org.json.JSONObject;

public class StatusManager {

    private static StatusManager instance = null;
    private StatusInfo status;

    /**
     * Created lazily under the class lock; reads and writes of the status field are not
     * synchronized.
     */
    public static synchronized StatusManager getInstance() {
        if (instance == null) {
            instance = new StatusManager();
        }

        return instance;
    }

    public void clear() {
        status = null;
        ViewUtils.getConfigManager().clearStatus();
    }

    public void setStatus(StatusInfo info) {
        status = info;
    }

    public void sendJson(JSONObject json) {
        ViewUtils.getConfigManager().saveStatus(json.toString());
    }

    public boolean hasStatus() {
        if (status != null) {
            return true;
        }
        return false;
    }

    /**
     * Dereferences status directly, so call hasStatus first or get a NullPointerException. It is
     * true only for code 1.
     */
    public boolean isActive() {
        return status.getCode() == 1;
    }

    /**
     * Any code other than 0 gives false, and code 0 with an expiry still in the future gives true.
     * Once expired, the result is true only if the fixed version string appears in versions or the
     * app version name appears in keys, both compared ignoring case. For example, with an expired
     * status, empty versions, keys ["2.0"] and app version "2.0", keyMatched is set and control
     * falls through to true.
     */
    public boolean needsUpdate() {
        if (status.getCode() == 0) {
            // once expired, only a listed SDK version or app version still counts
            if (status.getExpiry() <= System.currentTimeMillis() / 1000L) {
                boolean versionMatched = false;
                if (status.getVersions().size() > 0) {
                    for (String item : status.getVersions()) {
                        if (item.equalsIgnoreCase("1.2.4")) {
                            status.setChecked(true);
                            versionMatched = true;
                            break;
                        }
                    }
                }

                // With an empty keys list, the result rests on the version match alone.
                if (status.getKeys().size() <= 0) {
                    return versionMatched;
                }

                boolean keyMatched = false;
                for (String item : status.getKeys()) {
                    if (item.equalsIgnoreCase(SessionState.getInstance().appVersionName)) {
                        keyMatched = true;
                        break;
                    }
                }
                if (!keyMatched) {
                    return versionMatched;
                }
            }

            status.setChecked(true);
            return true;
        }

        return false;
    }
}
