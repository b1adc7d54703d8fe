/*
 * Renders Android views to bitmaps and writes them as JPEG files, and drives a background thread
 * that scrolls the current scrollable view to capture a series of screenshots. startScrollCapture
 * tells any earlier thread to stop and starts a new ScrollCaptureThread. That thread's run asks
 * ScrollTracker for the current scroll view and its ScrollInfo record, picks a capture routine by
 * view type, and then dispatches the record with message code 129. Each routine posts drawing and
 * scrolling to the view's UI thread, sleeps three seconds between posts, and stores the collected
 * file paths into the ScrollInfo. The running flag and captureCount are shared by the worker loop
 * and the posted runnables.
 */
package io.draveza.service.main.capture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.snapshot.ScrollInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class ScreenshotCapture {
    /**
     * The most recently started capture thread; replaced on each startScrollCapture.
     */
    private ScrollCaptureThread scrollThread;

    /**
     * Returns null after reporting when the window or decor view lookup throws or the cast fails.
     */
    public static ViewGroup getDialogRoot (Dialog dialogContext) {
        ViewGroup root = null;
        try {
            root = (ViewGroup)dialogContext.getWindow().getDecorView();
        }
        catch (Exception e) {
            ErrorReporter.reportException("setViewGroup", e);
        }
        return root;
    }

    /**
     * Returns null for a non-Activity context, or when peekDecorView shows the decor view has not
     * been created yet; checking first avoids making getDecorView create one.
     */
    public static ViewGroup getActivityRoot (Context context) {
        ViewGroup root = null;
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                if (activity.getWindow().peekDecorView() != null) {
                    root = (ViewGroup)activity.getWindow().getDecorView();
                    if (root == null) {
                        root =  (ViewGroup)activity.findViewById(android.R.id.content).getRootView();                    }
                }
            }
        }
        catch (Exception e) {
            ErrorReporter.reportException("getViewGroup", e);
        }
        return root;
    }

    /**
     * Sizes the bitmap to the Picture, so a WebView picture yields its full content height; on
     * failure the result is null or a bitmap left undrawn.
     */
    private static Bitmap bitmapFromPicture(Picture source) {
        Bitmap image = null;
        try {
            image = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            source.draw(canvas);
        } catch (Exception e) {
            ErrorReporter.reportException("getBitmapFromView", e);
        }
        return image;
    }

    /**
     * The background, or plain white when there is none, is painted before the view so the JPEG,
     * which has no alpha channel, gets a defined backdrop behind transparent areas.
     */
    private static Bitmap bitmapFromView(View source) {
        Bitmap image = null;
        try {
            image = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            Drawable bgDrawable = source.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            }
            else {
                canvas.drawColor(Color.WHITE);
            }
            source.draw(canvas);
        } catch (Exception e) {
            ErrorReporter.reportException("getBitmapFromView", e);
        }
        return image;
    }

    /**
     * Same drawing as bitmapFromView, but the caller picks the bitmap height; anything the view
     * draws below that height is clipped.
     */
    private static Bitmap bitmapFromViewHeight(View source, int height) {
        Bitmap image = null;
        try {
            image = Bitmap.createBitmap(source.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            Drawable bgDrawable = source.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            }
            else {
                canvas.drawColor(Color.WHITE);
            }
            source.draw(canvas);
        } catch (Exception e) {
            ErrorReporter.reportException("getBitmapFromView", e);
        }
        return image;
    }

    private ScreenshotCapture () {}

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final ScreenshotCapture INSTANCE = new ScreenshotCapture();
    }

    public static ScreenshotCapture getInstance () {
        return ScreenshotCapture.InstanceHolder.INSTANCE;
    }

    /**
     * Returns null when writing failed, a null bitmap among such failures, and deletes the file.
     */
    private static String saveJpeg(Bitmap source, String path, String fileName, int quality)  {
        // The quality value goes straight to Bitmap.compress (0 to 100); callers here pass 30, 50
        // and 100.
        File file = new File(path, fileName);
        OutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // bitmap is the Bitmap instance, to which the view was rendered to
            if (!source.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                // Turning a false result into an exception sends it down the same path that
                // deletes the partial file and returns null.
                throw new IOException("compress failed");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            file.delete();
            return null;
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getPath();
    }

    /**
     * The old thread is only flagged, not interrupted, so it stops at its next running check and
     * may overlap the new one briefly.
     */
    public void startScrollCapture () {
        if (scrollThread != null) {
            scrollThread.running = false;
        }
        scrollThread = new ScrollCaptureThread();
        scrollThread.start();
    }

    private static class ScrollCaptureThread extends Thread {
        /**
         * Volatile because UI-thread runnables clear it while the worker loop reads it.
         */
        private volatile boolean running;
        /**
         * Number of completed steps; the worker increments it after each sleep and the posted
         * runnables read it to detect the last step.
         */
        private volatile int captureCount;

        private ScrollCaptureThread() {
            captureCount = 0;
            running = true;
        }

        /**
         * Produces a single screenshot: scrolls to the top, waits, captures the whole WebView
         * picture as one JPEG at quality 30 in the data path, waits again, then stores the list.
         */
        public void captureWebView(final ScrollInfo info, final WebView target) {
            try {
                final ArrayList<String> screenshots = new ArrayList<>();
                final int topPadding = target.getPaddingTop();
                final int deviceHeight = SessionState.getInstance().screenHeight;
                final int[] mLocation = new int[2];
                target.getLocationOnScreen(mLocation);
                final int deltaY = mLocation[1];
                captureCount = 0;
                if (!running) return;
                info.setScreenShotName(ScreenManager.getInstance().getCurrentScreenId());
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        target.scrollTo(0,0);
                    }
                });
                // Gives the UI thread time to apply the scroll before the capture is posted.
                Thread.sleep(3000);
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = bitmapFromPicture(target.capturePicture());
                        String imgFile = saveJpeg(bitmap, ViewUtils.getDataPath(), CommonUtils.createUniqueId() + ".JPG", 30);
                        if (imgFile != null) screenshots.add(imgFile);
                        SessionState.getInstance().logEvent(SessionState.SCROLL_SCREEN_TYPE, "수집 완료!");
                    }
                });
                // Waits for the posted capture to finish before the paths list is stored in info.
                Thread.sleep(3000);
                info.setScreenShotPaths(screenshots);
            }
            catch (Exception e) {
                ErrorReporter.reportException("takeWebviewScreenShot", e);
            }
        }

        /**
         * Each step draws the visible list, starts a one-page smooth scroll (height minus top
         * padding, over 1000 ms), and records which item sits at the bottom edge and how much of
         * it showed. On the last step the bitmap is cropped to the part not already captured.
         */
        public void captureListView(final ScrollInfo info, final ListView target) {
            try {
                SessionState.getInstance().logEvent("SCROLL_SCREEN", "START");
                final ArrayList<String> screenshots = new ArrayList<>();
                final int topPadding = target.getPaddingTop();
                final int deviceHeight = SessionState.getInstance().screenHeight;
                final int[] mLocation = new int[2];
                target.getLocationOnScreen(mLocation);
                final int[] lastItem = new int[2];
                final int[] lastItemInfo = new int[2];
                captureCount = 0;
                if (!running) return;
                info.setScreenShotName(ScreenManager.getInstance().getCurrentScreenId());
                final File scrollDir = ScrollTracker.getInstance().getScrollDir();
                // smoothScrollToPositionFromTop needs API level 11, so older devices start from
                // wherever the list already is.
                if (Build.VERSION.SDK_INT>=11) {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            target.smoothScrollToPositionFromTop(0,0);
                        }
                    });
                    Thread.sleep(3000);
                }
                // Ends when a runnable clears running at the list's end, or after ten steps.
                while (running) {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = bitmapFromView(target);
                                // The scroll starts only after the bitmap is drawn, so each image
                                // shows the position before that step's scroll.
                                target.smoothScrollBy(target.getHeight() - topPadding, 1000);
                                if (10 == captureCount || (target.getAdapter().getCount() - 1) == target.getLastVisiblePosition()) {
                                    // Example: list height 1720, remembered item top 1000, no
                                    // partial part → 1720 - 1000 - 0 = 720. The crop starts at
                                    // y 1000 and keeps the bottom 720 px.
                                    int deltaBottom = target.getHeight()
                                            - CommonUtils.getViewByPosition(lastItem[0], target).getTop()
                                            - lastItem[1];
                                    // With the header example, 1720 - 720 = 1000 > 0, so the
                                    // bitmap is cropped to y 1000, height 720. Without a positive
                                    // offset the full bitmap is kept and capture stops only on
                                    // step 10.
                                    if (target.getHeight() - deltaBottom > 0) {
                                        bitmap = Bitmap.createBitmap(bitmap, 0, target.getHeight() - deltaBottom, target.getWidth(), deltaBottom);
                                        running = false;
                                    }
                                    else if (10 == captureCount) running = false;
                                }
                                if (running) {
                                    // The last child is the item at the bottom edge, possibly cut
                                    // off.
                                    View itemView = target.getChildAt(target.getChildCount()-1);
                                    itemView.getLocationOnScreen(lastItemInfo);
                                    // Visible pixels of that item: list bottom on screen minus
                                    // item top on screen. Example: list at y 200 with height 1720
                                    // ends at 1920; an item top at 1600 shows 320 px. A fully
                                    // visible item resets this to 0.
                                    lastItem[1] = (mLocation[1] + target.getHeight()) - lastItemInfo[1];
                                    if (lastItem[1] == itemView.getHeight()) lastItem[1] = 0;
                                    // Stored so that the next step can find the same item with
                                    // getViewByPosition and measure how far it moved.
                                    lastItem[0] = target.getPositionForView(itemView);
                                }
                                String imgFile = saveJpeg(bitmap, scrollDir.getPath(), CommonUtils.createUniqueId() + ".JPG", 100);
                                if (imgFile != null) screenshots.add(imgFile);
                                SessionState.getInstance().logEvent(SessionState.SCROLL_SCREEN_TYPE, (captureCount + 1) + "장 수집 완료!");
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorReporter.reportException("getListViewScreenShot in", ex);
                            }
                        }
                    });
                    // Three seconds covers the 1000 ms scroll and the posted work before the next
                    // step.
                    Thread.sleep(3000);
                    captureCount += 1;
                    if (captureCount == 10) running = false;
                    // Stored after every step, so the paths gathered so far are kept if the loop
                    // ends early.
                    info.setScreenShotPaths(screenshots);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.reportException("getListViewScreenShot", e);
            }
        }

        /**
         * Unlike the list routines, each step jumps to the bottom with fullScroll. Once the scroll
         * position stops changing between steps, or on step index 9, one tall bitmap is drawn from
         * the top and saved at quality 50.
         */
        public void captureNestedScrollView(final ScrollInfo info, final NestedScrollView target) {
            try {
                final ArrayList<String> screenshots = new ArrayList<>();
                final int topPadding = target.getPaddingTop();
                final int deviceHeight = SessionState.getInstance().screenHeight;
                final int[] mLocation = new int[2];
                target.getLocationOnScreen(mLocation);
                // Estimated visible height: screen height minus the view's top on screen minus
                // padding. Example: 2400 - 300 - 0 = 2100.
                final int scrollStep = deviceHeight - mLocation[1] - topPadding;
                final File scrollDir = ScrollTracker.getInstance().getScrollDir();
                info.setScreenShotName(ScreenManager.getInstance().getCurrentScreenId());
                captureCount = 0;
                if (!running) return;
                final int[] lastScrollY = new int[1];
                // -1 means no earlier reading, so the first step cannot count as "unchanged".
                lastScrollY[0] = -1;
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        target.scrollTo(0,0);
                    }
                });
                Thread.sleep(3000);
                while (running) {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                target.fullScroll(View.FOCUS_DOWN);
                                // Index 9 is the last run because the worker stops the loop once
                                // captureCount reaches 10.
                                if (9 == captureCount || (lastScrollY[0] != -1 && lastScrollY[0] == target.getScrollY())) {
                                    // Height from the content top to the bottom of the visible
                                    // area. Example: scrollY 3000 plus step 2100 gives 5100. If
                                    // scrollY exceeds ten screen heights (24000 for a 2400
                                    // screen), the height is capped at 24000.
                                    int saveHeight = target.getScrollY() + scrollStep;
                                    if (target.getScrollY() > deviceHeight * 10) saveHeight = deviceHeight * 10;
                                    Bitmap bitmap = bitmapFromViewHeight(target, saveHeight);
                                    String imgFile = saveJpeg(bitmap, scrollDir.getPath(), CommonUtils.createUniqueId() + ".JPG", 50);
                                    if (imgFile != null) screenshots.add(imgFile);
                                    SessionState.getInstance().logEvent(SessionState.SCROLL_SCREEN_TYPE, "수집 완료!");
                                    running = false;
                                }
                                // Remembered for the next step's "position unchanged" test.
                                lastScrollY[0] = target.getScrollY();
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorReporter.reportException("getNestedScrollViewScreenShot in", ex);
                            }
                        }
                    });
                    Thread.sleep(3000);
                    captureCount += 1;
                    if (captureCount == 10) running = false;
                    info.setScreenShotPaths(screenshots);
                }
            } catch (Exception e) {
                ErrorReporter.reportException("getNestedScrollViewScreenShot", e);
            }
        }

        /**
         * Same stepping and cropping as captureListView, but positions come from the layout
         * manager. Scrolling uses smoothScrollBy with no duration argument.
         */
        public void captureRecyclerView(final ScrollInfo info, final RecyclerView target) {
            try {
                final ArrayList<String> screenshots = new ArrayList<>();
                final int topPadding = target.getPaddingTop();
                final int deviceHeight = SessionState.getInstance().screenHeight;
                final int[] mLocation = new int[2];
                target.getLocationOnScreen(mLocation);
                final int[] lastItem = new int[2];
                final int[] lastItemInfo = new int[2];
                final File scrollDir = ScrollTracker.getInstance().getScrollDir();
                info.setScreenShotName(ScreenManager.getInstance().getCurrentScreenId());
                captureCount = 0;
                if (!running) return;
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        target.scrollToPosition(0);
                    }
                });
                Thread.sleep(3000);
                while (running) {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = bitmapFromView(target);
                                target.smoothScrollBy(0, target.getHeight() - topPadding);
                                // The cast needs a LinearLayoutManager or subclass; any other
                                // manager throws ClassCastException, which the inner catch
                                // reports, and that step saves no file.
                                if (10 == captureCount || (target.getAdapter().getItemCount() - 1) == ((LinearLayoutManager)target.getLayoutManager()).findLastVisibleItemPosition()) {
                                    View itemView = target.getLayoutManager().findViewByPosition(lastItem[0]);
                                    // Same crop arithmetic as the ListView example: list height
                                    // minus the remembered item's new top minus its part already
                                    // shown.
                                    int deltaBottom = target.getHeight() - itemView.getTop() - lastItem[1];
                                    if (target.getHeight() - deltaBottom > 0) {
                                        bitmap = Bitmap.createBitmap(bitmap, 0, target.getHeight() - deltaBottom, target.getWidth(), deltaBottom);
                                        running = false;
                                    }
                                    else if (10 == captureCount) running = false;
                                }
                                if (running) {
                                    View itemView = target.getChildAt(target.getChildCount()-1);
                                    itemView.getLocationOnScreen(lastItemInfo);
                                    lastItem[1] = (mLocation[1] + target.getHeight()) - lastItemInfo[1];
                                    if (lastItem[1] == itemView.getHeight()) lastItem[1] = 0;
                                    // The adapter position of the bottom item, used by
                                    // findViewByPosition on the next step.
                                    lastItem[0] = target.getLayoutManager().getPosition(itemView);
                                }
                                String imgFile = saveJpeg(bitmap, scrollDir.getPath(), CommonUtils.createUniqueId() + ".JPG", 100);
                                if (imgFile != null) screenshots.add(imgFile);
                                SessionState.getInstance().logEvent(SessionState.SCROLL_SCREEN_TYPE, (captureCount + 1) + "장 수집 완료!");
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorReporter.reportException("getRecyclerViewScreenShot in", ex);
                            }
                        }
                    });
                    Thread.sleep(3000);
                    captureCount += 1;
                    if (captureCount == 10) running = false;
                    info.setScreenShotPaths(screenshots);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.reportException("getRecyclerViewScreenShot", e);
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                final View target = ScrollTracker.getInstance().findCurrentScroll();
                // Scroll records are keyed by the view's identity hash code.
                final ScrollInfo info = ScrollTracker.getInstance().getRecord(System.identityHashCode(target));
                if (info != null && target != null) {
                    // Views of any other type match no branch, and the record is still dispatched
                    // without new screenshots.
                    if (target instanceof ListView) {
                        captureListView(info, (ListView) target);
                    }
                    else if (target instanceof RecyclerView) {
                        captureRecyclerView(info, (RecyclerView) target);
                    }
                    else if (target instanceof NestedScrollView) {
                        captureNestedScrollView(info, (NestedScrollView) target);
                    }
                    else if (target instanceof WebView) {
                        captureWebView(info, (WebView) target);
                    }
                    // Sent only after the chosen capture routine returns, since each routine
                    // blocks this thread with its sleeps.
                    Draveza.getInstance().dispatchMessage(129, info);
                }
            }
            catch (Exception e) {
                ErrorReporter.reportException("getScrollScreenShot", e);
            }
        }
    }

}
