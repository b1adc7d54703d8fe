/*
 * Describes one captured object on a screen: its url, name, owning page, bounds and an optional
 * label. It also holds an image of the object written to the object directory. saveScreenshot
 * fills file and timestamp, and deleteFile removes the image again.
 */
package io.draveza.service.main.snapshot;

import android.graphics.Bitmap;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.helper.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Snapshot {

    String url;
    int[] bounds;

    String name;
    String pageName;
    private int state;

    private File file;
    private long timestamp;
    private String label;

    public Snapshot() {
    }

    /**
     * Bounds are stored in argument order x1, y1, x2, y2, and state starts at -1.
     */
    public Snapshot(String url, String name, String pageName, int x1, int y1, int x2, int y2) {
        this.url = url;
        this.name = name;
        this.pageName = pageName;
        this.state = -1;
        this.bounds = new int[]{x1, y1, x2, y2};
    }

    public String getName() {
        return this.name;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setVisible(boolean str) {
    }

    public int getState() {
        return this.state;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    /**
     * Writes the bitmap to a uniquely named file in the object directory, then recycles it, so
     * callers must not reuse it. The timestamp is set only after a successful write. On failure it
     * keeps its old value while file may already name the new path.
     */
    public void saveScreenshot(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File dir = ScreenManager.getInstance().getObjectDir();
                String uniqueId = CommonUtils.createUniqueId();
                this.file = new File(dir, uniqueId + ".JPG");
                OutputStream fos = new FileOutputStream(this.file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                bitmap.recycle();
                this.timestamp = SessionState.getInstance().getActionTime();
            } catch (Exception e) {
                ErrorReporter.reportException("setObjScreenShot", e);
            }
        }
    }

    public String getLabel() {
        return this.label;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the internal array, so changes made by the caller alter this snapshot.
     */
    public int[] getBounds() {
        return this.bounds;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Keeps the file reference after deleting the file.
     */
    public void deleteFile() {
        if (this.file != null && this.file.exists()) {
            this.file.delete();
        }
    }
}
