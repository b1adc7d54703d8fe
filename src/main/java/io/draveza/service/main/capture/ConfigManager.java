package io.draveza.service.main.capture;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.draveza.service.UserInfo;
import io.draveza.service.main.data.PendingEvent;
import io.draveza.service.main.data.TransferStrategy;
import io.draveza.service.main.helper.JsonUtils;
import io.draveza.service.main.key.IDravezaAPI;
import io.draveza.service.main.status.StatusInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The SDK's persistent settings, kept in the app's SharedPreferences. init must run before any
 * other call.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private SharedPreferences prefs;
    private IDravezaAPI apiClient;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        prefs = application.getSharedPreferences("io.draveza.config", Context.MODE_PRIVATE);
    }

    /**
     * False once the service status said inactive.
     */
    public boolean isEnabled() {
        return prefs.getBoolean("active", true);
    }

    public void setServiceActive(boolean active) {
        prefs.edit().putBoolean("active", active).apply();
    }

    /**
     * Keeps the server's transfer strategy. A mode 2 countdown is an absolute deadline and is kept
     * as such.
     */
    public void add(TransferStrategy strategy) {
        prefs.edit()
                .putInt("ts_mode", strategy.getMode())
                .putLong("ts_countdown", strategy.getCountdown())
                .putString("ts_pattern", strategy.getPattern())
                .putLong("ts_update", strategy.getLastUpdate())
                .apply();
    }

    /**
     * The last saved strategy, or null when none was saved.
     */
    public TransferStrategy getTransferStrategy() {
        if (!prefs.contains("ts_mode")) {
            return null;
        }
        int mode = prefs.getInt("ts_mode", 0);
        long countdown = prefs.getLong("ts_countdown", 0);
        // the constructor adds the current time to a mode 2 countdown
        if (mode == 2) {
            countdown -= System.currentTimeMillis();
        }
        TransferStrategy strategy = new TransferStrategy(prefs.getString("ts_pattern", ""), mode, countdown);
        strategy.setLastUpdate(prefs.getLong("ts_update", 0));
        return strategy;
    }

    public void setLastUpdate(long lastUpdate) {
        prefs.edit().putLong("last_update", lastUpdate).apply();
    }

    public void setCurrentSessionId(int sessionId) {
        prefs.edit().putInt("session_id", sessionId).apply();
    }

    public int getLastSessionId() {
        return prefs.getInt("session_id", 0);
    }

    /**
     * Keeps the install referrer, its time (seconds) and the time it was received (seconds).
     */
    public void saveReferrer(String referrer, long referrerTime) {
        prefs.edit()
                .putString("referrer", referrer)
                .putLong("referrer_time", referrerTime)
                .putLong("referrer_received", System.currentTimeMillis() / 1000L)
                .apply();
    }

    /**
     * The saved install referrer; invalid (index -1) when none was received.
     */
    public PendingEvent getPendingEvent() {
        return new PendingEvent(prefs.getString("referrer", null), prefs.getLong("referrer_time", 0),
                prefs.getLong("referrer_received", -1));
    }

    public void saveUserInfo(UserInfo info) {
        prefs.edit()
                .putString("user_id", info.getUserId())
                .putInt("user_gender", info.getGender())
                .putInt("user_age", info.getAge())
                .putInt("user_type", info.getUserType())
                .apply();
    }

    /**
     * The saved user information, or null when none was saved.
     */
    public UserInfo loadUserInfo() {
        if (!prefs.contains("user_type")) {
            return null;
        }
        return new UserInfo(prefs.getString("user_id", null), prefs.getInt("user_gender", -1),
                prefs.getInt("user_age", -1), prefs.getInt("user_type", -1));
    }

    /**
     * A random id made once and kept, for the random device id mode.
     */
    public String getDeviceIdentifier() {
        String id = prefs.getString("device_identifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_identifier", id).apply();
        }
        return id;
    }

    public void setApiClient(IDravezaAPI client) {
        this.apiClient = client;
    }

    /**
     * Keeps the status (kill switch) JSON as downloaded.
     */
    public void saveStatus(String json) {
        prefs.edit().putString("status", json).apply();
    }

    public void clearStatus() {
        prefs.edit().remove("status").apply();
    }

    /**
     * The saved status {"code", "expiry" (epoch seconds), "versions": [], "keys": []}, or null when
     * none is saved or it does not parse.
     */
    public StatusInfo getStatusInfo() {
        JSONObject json = JsonUtils.parseJson(prefs.getString("status", null));
        if (json == null) {
            return null;
        }
        try {
            ArrayList<String> versions = JsonUtils.toList(JsonUtils.getJsonArray(json, "versions"));
            ArrayList<String> keys = JsonUtils.toList(JsonUtils.getJsonArray(json, "keys"));
            return new StatusInfo(json.getInt("code"), json.getLong("expiry"), versions, keys);
        } catch (Exception e) {
            ErrorReporter.reportException("getStatusInfo", e);
            return null;
        }
    }

    /**
     * Drops every saved setting.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
