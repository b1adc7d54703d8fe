package io.draveza.service.main.service.event;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.custom.AccessibilityDelegateWrapper;
import io.draveza.service.main.interfaces.ViewActionListener;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.data.ActivityInfo;
import io.draveza.service.main.data.PagerInfo;
import io.draveza.service.main.data.WebViewInfo;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.CrashReport;
import io.draveza.service.main.snapshot.DialogInfo;
import io.draveza.service.main.snapshot.KeyValue;
import io.draveza.service.main.snapshot.Snapshot;
import io.draveza.service.main.snapshot.TextLog;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ScreenshotCapture;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.ScrollListenerBinder;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.debug.WebViewRecorder;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewEventTracker implements SdkInterface {

    /**
     * Scratch state for one touch. It is reset in addTouchEvent and filled during the view walk,
     * and the same arrays are reused for every touch.
     */
    final int[] screenOffset = new int[2];
    final ArrayList<View> clickableViews = new ArrayList<>();
    final int[] scrollOffset = new int[]{-1, -1};
    final int[] screenLocation = new int[2];
    private PagerInfo pagerInfo;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            try {
                if (pagerInfo != null) {
                    pagerInfo.onPageSelected(state);
                }
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so the screen is reported only after the
                // pager settles. The id is used when the ids array covers the current item.
                // Otherwise the name is the 1-based position, so item 0 becomes "ViewPager-1".
                if(pagerInfo != null  &&  state == 0) {
                    ViewPager pager = pagerInfo.getPager();
                    String[] ids = pagerInfo.getIds();
                    if(ids != null && ids.length > pager.getCurrentItem()) {
                        ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + ids[pager.getCurrentItem()], false, false);
                    }else{
                        ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + (pager.getCurrentItem() + 1), false, false);
                    }
                }
            } catch (Exception e) {
                ErrorReporter.reportException("onPageScrollStateChanged", e);
            }
        }
    };
    private HashMap<String, PagerInfo> pagerInfos = new HashMap<>(5);

    public ViewEventTracker(Context context) {
        this.context = context;
    }

    private void recordEvent(String activityName, ActionEvent event) {
        // A scrollable container under the touch has written its scroll position here. The touch
        // point is added to turn it into a content position: an offset of (0, 300) plus a touch at
        // (50, 120) gives (50, 420).
        if (scrollOffset[0] != -1) {
            scrollOffset[0] += event.getX();
            scrollOffset[1] += event.getY();
            if (SessionState.getInstance().isScreenshotMode() && ScrollTracker.getInstance().hasCurrentRecord()) {
                event.setSubData(ScrollTracker.getInstance().getRecordId(), scrollOffset);
            }
        }

        // Touches inside a recorded web view skip view matching and are buffered as plain touches
        // with no snapshot.
        if (ViewUtils.getWebViewRecorder().isRecording() || (ViewUtils.getWebViewRecorder().isInWebView() && ViewUtils.getWebViewRecorder().existScanInfo(event))) {
            CommonUtils.recordWebViewLog(event);
            ActionBuffer.getInstance().touch(event, null);
        } else if(clickableViews.isEmpty()){
            ActionBuffer.getInstance().touch(event, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each collected view is checked in the order the walk added it. A plain touch is
            // buffered once per candidate before any attribution.
            for(int idx = 0; idx < clickableViews.size(); idx++) {
                View targetView = clickableViews.get(idx);

                Snapshot viewObjectModel = ScreenManager.getInstance().getViewObjectInfo(targetView, screenOffset[0], screenOffset[1], activityName, false);
                boolean isWebObject = false;
                // A snapshot whose name contains "nf_key_serial" is handled as a web object and is
                // never attributed to the native view.
                if (viewObjectModel != null && viewObjectModel.getName().contains("nf_key_serial")) {
                    CommonUtils.recordWebViewLog(event);
                    isWebObject = true;
                }
                ActionBuffer.getInstance().touch(event, null);
                if (viewObjectModel != null && !isWebObject) {
                    View.AccessibilityDelegate originalDelegate = ViewReflection.getAccessibilityDelegate(targetView);
                    // EditText and views with their own touch listener are attributed at once,
                    // without waiting for an accessibility callback.
                    if (targetView instanceof EditText || ViewReflection.hasCustomTouchListener(targetView)) {
                        ActionBuffer.getInstance().touch(event, viewObjectModel);
                        SessionState.getInstance().logEvent(SessionState.OBJECT_TOUCH_TYPE, viewObjectModel.getName());
                        continue;
                    }
                    // set on click delegate listener
                    if(originalDelegate != null && originalDelegate instanceof AccessibilityDelegateWrapper){
                        AccessibilityDelegateWrapper wrapper = (AccessibilityDelegateWrapper) originalDelegate;
                        wrapper.setEventTracker(event);
                        wrapper.setNodeTracker(viewObjectModel);
                        continue;
                    }else if (!CommonUtils.matchesListEntry(ViewUtils.getDefaultDeviceModels(), Build.MODEL)) {
                        // This wrapper lasts for one action. Its listener records the touch and
                        // then puts the original delegate back. Devices whose model is on the
                        // default list skip this path and use the parent checks below.
                        targetView.setAccessibilityDelegate(new AccessibilityDelegateWrapper(originalDelegate, event, viewObjectModel, new ViewActionListener() {
                            @Override
                            public void onViewAction(View view, ActionEvent touEvent, Snapshot touchNode, int actionType) {
                                ActionBuffer.getInstance().touch(touEvent, touchNode);
                                // Return original delegate
                                targetView.setAccessibilityDelegate(originalDelegate);
                                SessionState.getInstance().logEvent(SessionState.OBJECT_TOUCH_TYPE, touchNode.getName());
                            }
                        }));
                        continue;
                    }else{
                        // Direct attribution without a callback. A view with no parent is skipped.
                        // A ListView parent needs an item click listener. Under any other parent,
                        // the view needs a click listener, and GridView children are skipped.
                        ViewParent parent = targetView.getParent();
                        if(parent == null){
                            continue;
                        }else if(parent instanceof ListView){
                            ListView listView = (ListView) parent;
                            if(listView.getOnItemClickListener() == null && listView.getOnItemClickListener() == null){
                                continue;
                            }
                        }else if(parent instanceof GridView || !targetView.hasOnClickListeners()){
                            continue;
                        }
                    }
                    ActionBuffer.getInstance().touch(event, viewObjectModel);
                    SessionState.getInstance().logEvent(SessionState.OBJECT_TOUCH_TYPE, viewObjectModel.getName());
                }
            }
        }else{
            // Before ICE_CREAM_SANDWICH only the last collected view is used, and it goes into the
            // flow directly.
            View targetView = clickableViews.get(clickableViews.size() - 1);
            Snapshot viewObjectModel = ScreenManager.getInstance().getViewObjectInfo(targetView, screenOffset[0], screenOffset[1], activityName, false);
            if (viewObjectModel != null) {
                ActionBuffer.getInstance().add(new ActionFlowModel(viewObjectModel, event));
            }
        }
    }

    private boolean isTabView(View view){
        try{
            // Matching on the simple name needs no reference to a tab class. Any class whose
            // simple name contains "TabView" counts. On an exception this returns false.
            if (view.getClass().getSimpleName().contains("TabView")) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException("isSpecificCase", e);
        }
        return false;
    }

    private void registerDownListener(final ActionEvent event) {

        ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
            @Override
            public void visit(View view, int depth) {
                try {
                    // view contains the touch point
                    if (CommonUtils.isPointInView(event.getX(), event.getY(), view)) {
                        // Enabled event views that aren't secret are always collected. Tab views
                        // are collected only once the session is initialized, whether or not they
                        // are enabled.
                        if (view.isEnabled() && ScreenManager.getInstance().isEventView(view) && !SessionState.getInstance().isSecretView(view)) {
                            clickableViews.add(view);
                        } else if(SessionState.getInstance().isInitialized() && isTabView(view)){
                            clickableViews.add(view);
                        }

                        // Once set for this touch, the in-web-view flag stays set until the posted
                        // runnable clears it.
                        if (ViewUtils.getWebViewRecorder().getInitializedViews() != null && !ViewUtils.getWebViewRecorder().isInWebView()) {
                            ViewUtils.getWebViewRecorder().addInWebView(ViewUtils.getWebViewRecorder().getInitializedViews().contains(view));
                        }

                        // Each matching container under the touch overwrites scrollOffset, so the
                        // last one visited wins.
                        if (SessionState.getInstance().isScreenshotMode() && (view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView || (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(view)))) {
                            ScrollTracker.getInstance().getCurrentScrollY(view, scrollOffset);
                        } else if (view instanceof WebView) {
                            if(SessionState.getInstance().isWebLogMode() && SessionState.getInstance().isScreenshotMode()){
                                // A web view is keyed by its identity hash, so each WebView
                                // instance is tracked separately.
                                WebViewRecorder.getInstance().checkInWebView(String.valueOf(System.identityHashCode(view)));
                                ScrollTracker.getInstance().getCurrentScrollY(view, scrollOffset);
                            }else if(SessionState.getInstance().isWebLogMode()){
                                WebViewRecorder.getInstance().checkInWebView(String.valueOf(System.identityHashCode(view)));
                            }
                        }
                    }else{
                        // Views not under the touch are prepared only when their left edge is
                        // within the screen width. Containers pushed off screen horizontally are
                        // ignored.
                        if (SessionState.getInstance().isScreenshotMode() && (view instanceof AbsListView || (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(view)))) {
                            view.getLocationOnScreen(screenLocation);
                            if (screenLocation[0] >= 0 && screenLocation[0] < SessionState.getInstance().screenWidth) {
                                ScrollTracker.getInstance().prepareScroll(view);
                            }
                        } else if (view instanceof WebView) {
                            view.getLocationOnScreen(screenLocation);
                            if(SessionState.getInstance().isWebLogMode() && SessionState.getInstance().isScreenshotMode()){
                                if (screenLocation[0] >= 0 && screenLocation[0] < SessionState.getInstance().screenWidth) {
                                    WebViewRecorder.getInstance().checkInWebView(String.valueOf(System.identityHashCode(view)));
                                    ScrollTracker.getInstance().getCurrentScrollY(view, scrollOffset);
                                }
                            }else if(SessionState.getInstance().isWebLogMode()){
                                if (screenLocation[0] >= 0 && screenLocation[0] < SessionState.getInstance().screenWidth) {
                                    WebViewRecorder.getInstance().checkInWebView(String.valueOf(System.identityHashCode(view)));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.reportException("addOnDownEvent", e);
                }
            }
        }).walkChildren(ScreenManager.getInstance().getCurrentScreen().getRoot(), 0);
    }

    public void addBackgroundEvent(){
        try {
            if(SessionManager.getInstance().hasCurrentSession()){
                ScreenManager.getInstance().enterBackground();
                ActionBuffer.getInstance().add(new ActionFlowModel(4608, SessionState.getInstance().getActionTime()));
                ActionBuffer.getInstance().flush();
            }
        }catch(Exception e){
            ErrorReporter.reportException("addBackgroundEvent", e);
        }
    }

    public void onAppStart(Context context) {
        // The active pager is dropped here. onContextResumed restores it from pagerInfos when the
        // resumed context's class has one.
        pagerInfo = null;
        ScreenManager.getInstance().changeContext(context, true);
        if (SessionState.getInstance().isWebLogMode()) {
            WebViewRecorder.getInstance().resetInjectionFlag();
        }
    }

    public void addScrollableView(View view) {
        ScrollTracker.getInstance().registerScrollView(view);
    }

    public void addScreenEvent(ActivityInfo targetActivity) {
        ScreenManager.getInstance().onScreenChanged(targetActivity.getActivity().getClass().getCanonicalName(), targetActivity.getClassName(), targetActivity.isActive(), false);
    }

    public void addTouchEvent(final ActionEvent event) {

        final String screenId = ScreenManager.getInstance().getCurrentScreenId();

        // Reset every per-touch buffer. -1 means "not found", and recordEvent adds the scroll
        // position only when the walk has replaced that sentinel.
        screenOffset[0] = screenOffset[1] = -1;
        clickableViews.clear();

        scrollOffset[0] = scrollOffset[1] = -1;

        screenLocation[0] = screenLocation[1] = -1;

        if (ScreenManager.getInstance().getCurrentScreen() != null && ScreenManager.getInstance().getCurrentScreen().getRoot() != null) {

            // The walk and recording are posted to the root view's queue, so they run later on the
            // UI thread. screenId is read before posting, so the touch stays with the screen that
            // was current when it arrived, even if the screen changes first.
            ScreenManager.getInstance().getCurrentScreen().getRoot().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        registerDownListener(event);
                        recordEvent(screenId, event);
                        // Cleared after recording so the views found for this touch are not held
                        // until the next touch.
                        if (clickableViews.size() > 0) {
                            clickableViews.clear();
                        }
                        if(ViewUtils.getWebViewRecorder().isInWebView()) {
                            ViewUtils.getWebViewRecorder().addInWebView(false);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportException("addOnDownEvent2", e);
                    }
                }
            });
        }
    }

    public void registerViewPager(PagerInfo pagerInfo){
        try {
            this.pagerInfo = pagerInfo;
            ViewPager pager = pagerInfo.getPager();
            String[] ids = pagerInfo.getIds();

            // Removing before adding keeps the listener from being attached twice when the same
            // pager is registered again.
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);

            // Keyed by class name, so a later pager of the same class replaces the earlier one.
            // onContextResumed looks pagers up by the resumed context's canonical class name.
            pagerInfos.put(pagerInfo.getClassName(), pagerInfo);

            if(ids != null && ids.length > pager.getCurrentItem()){
                ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + ids[pager.getCurrentItem()], false, false);
            }else{
                ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + (pager.getCurrentItem() + 1), false, false);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("registViewPager", e);
        }
    }

    public void addWebView(WebViewInfo webViewInfo){
        try {
            WebViewRecorder.getInstance().addWebView(webViewInfo);
        }catch(Exception e){
            ErrorReporter.reportException("addWebView", e);
        }
    }

    public void addContentEvent(TextLog textLog){
        try {
            if(SessionManager.getInstance().hasCurrentSession() && ScreenManager.getInstance().hasCurrentScreen()) {
                ActionBuffer.getInstance().add(new ActionFlowModel(20484, SessionState.getInstance().getActionTime(), textLog));
                SessionState.getInstance().logEvent("CONTENT", textLog.getTag() + " : " + textLog.getText());
            }
        }catch(Exception e){
            ErrorReporter.reportException("addContentEvent", e);
        }
    }

    public void addCrashEvent(CrashReport crashReport){
        try {
            if(SessionManager.getInstance().hasCurrentSession()) {
                ActionBuffer.getInstance().add(new ActionFlowModel(20485, crashReport));
                // The crash entry is added first and the session is then ended. addAppQuitEvent
                // also needs a current screen; without one, the crash entry stays buffered and
                // nothing is ended.
                addAppQuitEvent();
            }
        }catch(Exception e){
            ErrorReporter.reportException("addCrashEvent", e);
        }
    }

    public void showDialog(DialogInfo item){
        try {
            ScreenManager.getInstance().showDialog(item);
        }catch(Exception e){
            ErrorReporter.reportException("showDialog", e);
        }
    }

    public void addScreenCaptureEvent(KeyValue data){
        try {
            if (SessionManager.getInstance().hasCurrentSession()) {
                ActionBuffer.getInstance().add(new ActionFlowModel(61440, SessionState.getInstance().getActionTime(), data));
            }
        }catch(Exception ignored) {

        }
    }

    public void setKeyButtonActionEvent(Integer integer){
        try {
            if(SessionManager.getInstance().hasCurrentSession() && ScreenManager.getInstance().hasCurrentScreen()) {
                // Only 0 and 1 are recorded, each as its own flow type. Any other value is
                // reported and nothing is buffered.
                switch (integer) {
                    case 0:
                        ActionBuffer.getInstance().add(new ActionFlowModel(8200, SessionState.getInstance().getActionTime()));
                        break;
                    case 1:
                        ActionBuffer.getInstance().add(new ActionFlowModel(8199, SessionState.getInstance().getActionTime()));
                        break;
                    default:
                        ErrorReporter.reportException("STATS_TYPE", new Exception("keyType : " + integer));
                }
            }
        }catch(Exception e){
            ErrorReporter.reportException("setKeyButtonActionEvent", e);
        }
    }
    public void setScreenName(String name){
        ScreenManager.getInstance().changeToCurrentContext(name);
    }

    public void captureScreenShot(boolean addDB){
        try {
            ScreenManager.getInstance().takeScreenShot(addDB);
        }catch(Exception e){
            ErrorReporter.reportException("getScreenShot", e);
        }
    }

    public void addAppQuitEvent() {
        try {
            if(SessionManager.getInstance().hasCurrentSession() && ScreenManager.getInstance().hasCurrentScreen()) {
                // Pending error data goes in as the last flow entry, before the buffer is ended.
                KeyValue data = ErrorReporter.flushTable();

                if (data != null) {
                    ActionBuffer.getInstance().add(new ActionFlowModel(61440, SessionState.getInstance().getActionTime(), data));
                }
                // The buffer is ended before the message and state change. Reordering would send
                // them while entries can still be added.
                ActionBuffer.getInstance().end();
                Draveza.getInstance().sendMessage(121);
                Draveza.setState(2);
                SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, SessionState.QUIT_TYPE);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("appQuitEvent", e);
        }
    }

    public void onContextResumed(Context context) {
        ScreenManager.getInstance().changeContext(context, false);
        if(this.pagerInfo == null){
            if(pagerInfos.containsKey(context.getClass().getCanonicalName())){
                this.pagerInfo = pagerInfos.get(context.getClass().getCanonicalName());
            }
        }
        // The pager screen is reported only when the pager belongs to the resumed context.
        // Otherwise a normal activity resume is reported.
        if(this.pagerInfo != null && this.pagerInfo.getPager().getContext() == context){
            String[] ids = this.pagerInfo.getIds();
            ViewPager pager = this.pagerInfo.getPager();
            if(ids != null && ids.length > pager.getCurrentItem()){
                ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + ids[pager.getCurrentItem()], false, false);
            }else{
                ScreenManager.getInstance().onScreenChanged(pager.getContext().getClass().getCanonicalName(), "ViewPager-" + (pager.getCurrentItem() + 1), false, false);
            }
        }else {
            ScreenManager.getInstance().onActivityResume(context);
        }
    }

    public void dispatchEvent(ActionEvent actionEvent){
        // Only type 8193 starts a new touch lookup. Every other type updates the buffer using the
        // event's own time.
        if(actionEvent.getType() == 8193){
            addTouchEvent(actionEvent);
        }else{
            ActionBuffer.getInstance().update(actionEvent, actionEvent.getTime());
        }
    }

    public void dismissDialog(){
        try {
            ScreenManager.getInstance().dismissDialog();
        }catch(Exception e){
            ErrorReporter.reportException("dismissDialog", e);
        }
    }

    public void addResumeEvent(){
        ActionBuffer.getInstance().add(new ActionFlowModel(4096, SessionState.getInstance().getActionTime()));
    }

    public void captureForceScreenShot(){
        try {
            ScreenManager.getInstance().refreshScreenShot();
        }catch(Exception e){
            ErrorReporter.reportException("getForceScreenShot", e);
        }
    }

    public void captureScrollScreenShot(){
        try {
            if(ScrollTracker.getInstance().findCurrentScroll() != null){
                ScreenshotCapture.getInstance().startScrollCapture();
            }
        }catch(Exception e){
            ErrorReporter.reportException("getScrollScreenShot", e);
        }
    }

    public void flushEvents() {
        if(SessionManager.getInstance().hasCurrentSession()) {
            ActionBuffer.getInstance().flush();
        }
    }

    public void setAppIcon(){
        try {
            // BitmapFactory.decodeResource returns null when the icon resource cannot be decoded
            // as a bitmap, so saveAppIcon may receive null.
            int applicationIcon = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).icon;
            Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), applicationIcon);
            SessionState.getInstance().saveAppIcon(drawable);

            Draveza.getInstance().sendMessage(128);
        }catch(Exception e){
            ErrorReporter.reportException("setOpenData", e);
        }

    }

}
