/*
 * Holds one tracked screen, either an activity or a dialog, with its page names, orientation,
 * sizes, start time, per-object snapshots and the root view it captures from. A caller first
 * attaches a root with attachActivity, attachDialog or setRoot; updateViewport then reads the
 * root's size. takeScreenshot schedules a capture that copies the root's drawing cache, blacks out
 * secret views, writes a JPEG through saveScreenshot and dispatches this object. Equality rests
 * only on the key built from page, sub-page, orientation and scroll flag. updateSizeLimit and
 * isUnderSizeLimit share a stored session index.
 */
package io.draveza.service.main.snapshot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ScreenshotCapture;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.event.BaseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ScreenInfo extends BaseModel {

    String pageName;
    String subPageName;
    ScreenSize viewport;
    private boolean scrollEnabled = false;
    int orientation;
    ScreenSize screenSize;
    private long startTime;
    private ViewGroup root;
    private Dialog dialog;
    private ScreenInfo parent;
    int type;
    /**
     * Built once in the constructor and compared by equals. It is null for instances made by the
     * no-arg constructor.
     */
    String key;
    /**
     * Holds the session index stored by updateSizeLimit, and -1 until that is called.
     */
    private int sizeLimit = -1;
    private int left;
    private int top;

    /**
     * Null for instances made by the no-arg constructor, such as those parsed by SnapshotAdapter.
     * copy gives the new screen its own empty map rather than sharing this one.
     */
    private HashMap<String, Snapshot> snapshots;
    /**
     * Assigned by saveScreenshot before the write starts, so it names the new path even when
     * writing fails.
     */
    private File screenshotFile;

    /**
     * Leaves key, snapshots and viewport null. SnapshotAdapter fills fields from JSON, and
     * viewport stays null unless field p is present, so setViewport would throw on such an
     * instance.
     */
    public ScreenInfo() {
    }

    /**
     * The key is computed here from the arguments, so later writes to pageName, subPageName or
     * orientation do not change it. The viewport starts at 0 by 0 until setViewport or
     * updateViewport runs.
     */
    public ScreenInfo(int screenType, String pageName, String subPageName, int orientation, boolean scrollEnabled) {
        this.type = screenType;
        this.pageName = pageName;
        this.subPageName = subPageName;
        this.key = CommonUtils.buildOrientationKey(pageName, subPageName, orientation, scrollEnabled);
        this.orientation = orientation;

        this.snapshots = new HashMap<>();

        this.viewport = new ScreenSize(0, 0);
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Removes the listener and then adds it, so repeated attach calls leave it registered only
     * once on this root. Does nothing while root is null. Below API 16 only the older
     * removeGlobalOnLayoutListener method exists.
     */
    private void registerLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (this.root != null) {
            int version = Build.VERSION.SDK_INT;
            ViewTreeObserver observer = this.root.getViewTreeObserver();
            if (version < 16) {
                observer.removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                observer.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            this.root.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * After the first call it updates the existing ScreenSize in place, so anyone holding
     * getScreenSize sees the new values.
     */
    public void setScreenSize(int width, int height) {
        if (this.screenSize == null) {
            this.screenSize = new ScreenSize(width, height);
        } else {
            this.screenSize.setWidth(width);
            this.screenSize.setHeight(height);
        }
    }

    /**
     * Also forces type to 1; a later setType can overwrite it.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        this.type = 1;
    }

    /**
     * The root is looked up from the dialog; if that yields null, no listener is registered.
     */
    public void attachDialog(Dialog dialog, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.root = ScreenshotCapture.getDialogRoot(dialog);
        registerLayoutListener(layoutListener);
    }

    public void attachActivity(Context context, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.root = ScreenshotCapture.getActivityRoot(context);
        registerLayoutListener(layoutListener);
    }

    /**
     * Writes the bitmap as a JPEG at quality 20 into the screen directory under a fresh unique
     * name, then recycles it, so the caller must not draw from it afterwards. A null bitmap is
     * ignored. Exceptions are reported and swallowed, and a failure after the name is made still
     * leaves screenshotFile pointing at the new path.
     */
    public void saveScreenshot(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File dir = ScreenManager.getInstance().getScreenDir();
                String fileName = CommonUtils.createUniqueId();
                this.screenshotFile = new File(dir, fileName + ".JPG");
                OutputStream fos = new FileOutputStream(this.screenshotFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                fos.close();
                bitmap.recycle();
            } catch (Exception e) {
                ErrorReporter.reportException("screen-setScreenShot", e);
            }
        }
    }

    public void setRoot(ViewGroup viewGroup) {
        this.root = viewGroup;
    }

    public void setParent(ScreenInfo screenInfo) {
        this.parent = screenInfo;
    }

    /**
     * Carries over only type, names, orientation, scroll flag and viewport size. Root, dialog,
     * parent, screen size, start time, snapshots and screenshot file are not copied. The copy gets
     * the same key, so it equals this screen.
     */
    public ScreenInfo copy() {
        ScreenInfo copy = new ScreenInfo(this.type, this.pageName, this.subPageName, this.orientation, this.scrollEnabled);
        copy.setViewport(this.viewport.getWidth(), this.viewport.getHeight());
        return copy;
    }

    public void setViewport(int width, int height) {
        this.viewport.setWidth(width);
        this.viewport.setHeight(height);
    }

    /**
     * Takes the time from the session's action clock, not the system clock, and keeps it for
     * getStartTime.
     */
    public long markStartTime() {
        this.startTime = SessionState.getInstance().getActionTime();
        return this.startTime;
    }

    public String getPageName() {
        return this.pageName;
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * A null key makes getKey().equals throw inside the try; that is reported and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof ScreenInfo) {
                if (getKey().equals(((ScreenInfo) obj).getKey())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("screenInfoModel equals", e);
        }
        return false;
    }

    public String getSubPageName() {
        return this.subPageName;
    }

    public ScreenSize getScreenSize() {
        return this.screenSize;
    }

    public HashMap<String, Snapshot> getSnapshots() {
        return this.snapshots;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public ScreenInfo getParent() {
        return this.parent;
    }

    /**
     * Example: pageName Home with subPageName Tabs gives Home::Tabs, and a null or empty
     * subPageName gives just Home.
     */
    public String getPageKey() {
        if (TextUtils.isEmpty(this.subPageName)) {
            return this.pageName;
        }
        return this.pageName + "::" + this.subPageName;
    }

    /**
     * Does nothing unless the session reports hasTabletAspectRatio and a root is attached. The
     * current screen id is read now so the delayed capture can compare it later.
     */
    public void takeScreenshot() {
        try {
            final ArrayList<View> hardwareViews = new ArrayList<>();
            if (SessionState.getInstance().hasTabletAspectRatio()) {
                final String screenId = ScreenManager.getInstance().getCurrentScreenId();
                if (this.root != null) {
                    // Runs the capture 1000 ms later on the root's message queue, not during this
                    // call.
                    this.root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // When the session is not ready the WebView layer switch is
                                // skipped, but the capture below still runs.
                                if (SessionState.getInstance().isReady()) {
                                    // Hardware-layered WebViews are switched to software rendering so the drawing cache captures them
                                    ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
                                        @Override
                                        public void visit(View view, int depth) {
                                            try {
                                                if ((view instanceof WebView) && view.getLayerType() == 2) {
                                                    view.setLayerType(1, null);
                                                    hardwareViews.add(view);
                                                }
                                            } catch (Exception e) {
                                                ErrorReporter.reportException("addViewAutoTracker hardware", e);
                                            }
                                        }
                                    }).walkChildren(ScreenInfo.this.root, 0);
                                }
                                // The drawing cache is enabled only long enough to copy it. The
                                // copy is mutable ARGB_8888 so maskSecretViews can paint on it,
                                // and the cache is turned off right after. A null cache skips
                                // saving but still restores the layers.
                                ScreenInfo.this.root.setDrawingCacheEnabled(true);
                                Bitmap cache = ScreenInfo.this.root.getDrawingCache();
                                if (cache != null) {
                                    Bitmap createBitmap = cache.copy(Bitmap.Config.ARGB_8888, true);
                                    ScreenInfo.this.root.setDrawingCacheEnabled(false);
                                    maskSecretViews(createBitmap);
                                    // Saves, dispatches and logs only if the same screen id is
                                    // still current, so a shot of a screen the user left during
                                    // the delay is dropped.
                                    if (createBitmap != null && ScreenManager.getInstance().getCurrentScreenId().equals(screenId)) {
                                        ScreenInfo.this.saveScreenshot(createBitmap);
                                        Draveza.getInstance().dispatchMessage(125, ScreenInfo.this);
                                        createBitmap.recycle();
                                        SessionState.getInstance().logEvent(SessionState.SCREENSHOT_KEY, screenId);
                                    }
                                }
                                // Puts every WebView switched above back to layer type 2.
                                for (View followingView : hardwareViews) {
                                    followingView.setLayerType(2, null);
                                }
                                hardwareViews.clear();
                            } catch (OutOfMemoryError om1) {
                                ErrorReporter.reportException("getScreenShot1", new Exception(om1.getMessage()));
                            } catch (NullPointerException ne1) {
                                ErrorReporter.reportException("getScreenShot2", ne1);
                            }
                        }
                    }, 1000);
                }
            }
        } catch (Exception e2) {
            ErrorReporter.reportException("getScreenShot", new Exception(e2.getMessage()));
        }
    }

    /**
     * Paints the area of each secret view shown on this screen over, so that none of its pixels
     * leave the device.
     */
    private void maskSecretViews(Bitmap shot) {
        // Rectangles are moved from screen coordinates into bitmap coordinates by subtracting the
        // root's own screen position. Example: a root at (0, 80) and a 100 by 40 secret view at
        // (20, 300) give a black rectangle from (20, 220) to (120, 260).
        final int[] origin = new int[2];
        this.root.getLocationOnScreen(origin);
        final Canvas canvas = new Canvas(shot);
        final Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
            @Override
            public void visit(View view, int depth) {
                // Views that are not shown, because they or an ancestor are not visible, are left
                // unpainted.
                if (view.isShown() && SessionState.getInstance().isSecretView(view)) {
                    int[] at = new int[2];
                    view.getLocationOnScreen(at);
                    canvas.drawRect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight(), paint);
                }
            }
        }).walkChildren(this.root, 0);
    }

    public File getScreenshotFile() {
        return this.screenshotFile;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getType() {
        return this.type;
    }

    public ScreenSize getViewport() {
        return this.viewport;
    }

    public String getKey() {
        return this.key;
    }

    public ViewGroup getRoot() {
        return this.root;
    }

    /**
     * The on-screen position of a dialog's root.
     */
    public void setLocation(int x, int y) {
        this.left = x;
        this.top = y;
    }

    /**
     * Left, top, width and height of a dialog screen: its location and its viewport size.
     */
    public int[] getBounds() {
        return new int[]{this.left, this.top, this.viewport.getWidth(), this.viewport.getHeight()};
    }

    /**
     * A limit of -1 means it was never recorded, so the check passes. Otherwise it passes only
     * while the recorded value is strictly below the current session's index, i.e. once a session.
     */
    public boolean isUnderSizeLimit() {
        return this.sizeLimit == -1 || this.sizeLimit < SessionManager.getInstance().getCurrentSession().getSessionIndex();
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    /**
     * Deletes the file but keeps the reference, so getScreenshotFile still returns the now-missing
     * path.
     */
    public void deleteScreenshot() {
        if (this.screenshotFile != null && this.screenshotFile.exists()) {
            this.screenshotFile.delete();
        }
    }

    /**
     * Stores the current session's index, which makes isUnderSizeLimit false for the rest of this
     * session. Example: if it is recorded in session 3, the check fails while the index is 3 and
     * passes once it reaches 4.
     */
    public void updateSizeLimit() {
        this.sizeLimit = SessionManager.getInstance().getCurrentSession().getSessionIndex();
    }

    /**
     * Reads the root's current laid-out size, which is 0 by 0 before layout. Does nothing while
     * root is null.
     */
    public void updateViewport() {
        if (this.root != null) {
            this.viewport.setWidth(this.root.getWidth());
            this.viewport.setHeight(this.root.getHeight());
        }
    }
}
