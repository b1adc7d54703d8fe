/*
 * Holds one recording session's metadata and writes it with Java serialization to i.txt inside a
 * directory named by the session index. createSession clears that directory, fills ids, clocks and
 * values from SessionState, and saves straight away. findSession reads the object back, rebuilds
 * the transient action writer and file paths, and moves its state on. The action file af.txt can
 * be compressed into af.gz for use through getGzipFile.
 */
package io.draveza.service.main.debug;

import android.content.Context;
import android.os.SystemClock;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.data.PendingEvent;
import io.draveza.service.main.key.IDravezaAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class SessionData implements Serializable {
    private File dataFile;
    private File sessionDir;
    private File actionFile;
    private File screenFile;
    private int sessionIndex;
    private long startTime;
    /**
     * 0 when created, 1 after setStartTime; loadSession moves loaded values to 2, 3 or 4.
     */
    private int state;
    private String sessionId;
    private long elapsedStart;
    /**
     * Set only when the session is created.
     */
    private long lastActiveTime;
    private boolean finished = false;
    private boolean flagged = false;

    /**
     * Not serialized, so loadSession creates a new writer for the action file.
     */
    transient EventFileWriter actionWriter;

    private int platform = -1;
    private String deviceModel = "";

    private int sdkVersionCode = -1;
    private String sdkVersionName = "";

    private String projectId;
    private String deviceKey;
    private String userKey;
    private IDravezaAPI apiKey;
    private int networkType;

    /**
     * Returns null if any step throws, leaving whatever was created on disk. An existing directory
     * for the same index is deleted first.
     */
    public static SessionData createSession(Context context, File baseDir, int sessionIndex) {

        SessionData record = null;

        try {
            File dir = new File(baseDir, String.valueOf(sessionIndex));

            if (dir.exists()) {
                CommonUtils.deleteDir(dir);
            }

            dir.mkdir();

            record = new SessionData();
            record.sessionDir = dir;
            record.dataFile = new File(record.sessionDir, "i.txt");
            record.actionFile = new File(dir, "af.txt");
            record.screenFile = new File(dir, "si.txt");
            record.actionWriter = new EventFileWriter(record.actionFile);
            record.sessionIndex = sessionIndex;
            record.state = 0;
            record.startTime = System.currentTimeMillis();
            record.elapsedStart = SystemClock.elapsedRealtime();
            record.lastActiveTime = System.currentTimeMillis();
            // A UUID without its dashes gives a 32-character hex id.
            record.sessionId = UUID.randomUUID().toString().replace("-", "");

            // The fields take these sources as written: platform holds the app version code,
            // deviceModel the app version name, projectId the locale, deviceKey the time zone id
            // and userKey the time zone offset.
            record.apiKey = SessionState.getInstance().apiClient;
            record.platform = SessionState.getInstance().appVersionCode;
            record.deviceModel = SessionState.getInstance().appVersionName;
            record.sdkVersionCode = 12040;
            record.sdkVersionName = "1.2.4";
            record.projectId = SessionState.getInstance().locale;
            record.deviceKey = SessionState.getInstance().timeZoneId;
            record.userKey = SessionState.getInstance().timeZoneOffset;
            record.networkType = CommonUtils.getNetworkType(context);

            // Saved at once so findSession can restore the session later.
            record.saveSession();
        } catch (Exception e) {

        }

        return record;
    }

    /**
     * Returns null when i.txt is missing, unreadable or holds another type. State 1 becomes 2.
     * State 0 with network type 2, 3 or 20 becomes 4. Every other state, including one already at
     * 2, 3 or 4, becomes 3. The change is made in memory only and is not saved.
     */
    private static SessionData loadSession(File dir) {
        SessionData record = null;
        FileInputStream fileInputStream = null;

        try {
            File dataFile = new File(dir, "i.txt");
            fileInputStream = new FileInputStream(dataFile);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            Object object = objectInputStream.readObject();

            if (object instanceof SessionData) {
                record = (SessionData) object;
                record.actionFile = new File(dir, "af.txt");
                record.actionWriter = new EventFileWriter(record.actionFile);
                record.screenFile = new File(dir, "si.txt");

                objectInputStream.close();

                // move the restored session on to its next state
                if (record.state == 1) {
                    record.state = 2;
                } else if (record.state == 0 &&
                        (record.networkType == 2
                                || record.networkType == 3
                                || record.networkType == 20)) {
                    record.state = 4;
                }else {
                    record.state = 3;
                }
            }
            fileInputStream.close();
            objectInputStream.close();
        } catch (Exception e) {

        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {

            }
        }
        return record;
    }

    public static SessionData findSession(File baseDir, int sessionIndex) {
        try {
            File dir = new File(baseDir, String.valueOf(sessionIndex));

            if (dir.exists()) {
                return loadSession(dir);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Serializes the whole object; every non-transient field, including apiKey's runtime type,
     * must be Serializable or the write fails and is reported.
     */
    private void saveSession() {
        OutputStream out = null;
        try {
            out = new FileOutputStream(this.dataFile);
            ObjectOutputStream oos = new ObjectOutputStream(out);

            oos.writeObject(this);
            oos.close();
            out.close();
        } catch (Exception e) {
            ErrorReporter.reportException("saveSessionData", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reuses a non-empty af.gz. Otherwise it builds one and returns its path, which may not exist
     * if there was nothing to compress. Returns null only on an exception.
     */
    public File getGzipFile() {
        try {
            File file = new File(sessionDir, "af.gz");

            if (file.exists() & file.length() > 0) {
                return file;
            } else {
                createGzipFile();
                return new File(sessionDir, "af.gz");
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Compresses the action writer's file into af.gz in 4096-byte chunks, replacing any older
     * af.gz. Nothing is written when the source is missing or empty.
     */
    public void createGzipFile() {
        InputStream in = null;
        GZIPOutputStream gzipOut = null;
        OutputStream fileOut = null;

        try {
            File srcFile = this.getActionWriter().getFile();

            if (srcFile != null && srcFile.length() > 0) {
                File file = new File(this.sessionDir, "af.gz");

                in =  new FileInputStream(srcFile);

                fileOut = new FileOutputStream(file);
                gzipOut = new GZIPOutputStream(fileOut);

                byte[] buffer = new byte[4096];

                StringBuilder stringBuilder = new StringBuilder();

                int len;
                while ((len = in.read(buffer)) != -1) {
                    stringBuilder.append(buffer);
                    gzipOut.write(buffer, 0, len);
                }
                in.close();
                // finish writes the gzip trailer before the stream is closed.
                gzipOut.finish();
                gzipOut.close();
            }
        } catch (Exception e) {

            ErrorReporter.reportException("createGzipFile", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (gzipOut != null) {
                    gzipOut.close();
                }
            } catch (Exception e) {

            }
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Also moves state to 1 and saves the session.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.state = 1;
        saveSession();
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Comes from the shared ConfigManager, not from this session's data.
     */
    public PendingEvent getUploader() {
        return ConfigManager.getInstance().getPendingEvent();
    }

    /**
     * True even for an empty file, unlike getGzipFile's reuse check.
     */
    public boolean hasGzipFile() {
        return new File(sessionDir, "af.gz").exists();
    }

    public File getScreenFile() {
        return screenFile;
    }

    public File getSessionDir() {
        return sessionDir;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public EventFileWriter getActionWriter() {
        return actionWriter;
    }

    public int getState() {
        return state;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getElapsedStart() {
        return elapsedStart;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getProjectId() {
        return projectId;
    }
    public int getPlatform() {
        return platform;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isFinished() {
        return finished;
    }

    public IDravezaAPI getApiKey() {
        return apiKey;
    }

    public int getNetworkType() {
        return networkType;
    }
}
