/*
 * Tracks which screen the app is showing and captures full-screen and per-view screenshots for it.
 * A screen is an activity, a tagged sub-page or a dialog. Lifecycle calls (changeContext,
 * onActivityResume, enterBackground) and showDialog/dismissDialog lead to onScreenChanged, which
 * swaps currentScreen, attaches the shared global-layout listener and records a screen-change
 * action and event. On the first layout after a context change, that listener runs getScreenData;
 * when the capture flags and mode allow, it screenshots the screen and walks its views through
 * collectObjects into per-view Snapshot records. ScreenInfo records are cached in screenMap by a
 * key of page, tag, orientation and tablet mode, and reset must run first because it creates that
 * map and the location buffer.
 */
package io.draveza.service.main.debug;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.custom.ForwardingWindowCallback;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.service.event.ActionBuffer;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.DialogInfo;
import io.draveza.service.main.snapshot.ScreenInfo;
import io.draveza.service.main.snapshot.Snapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 현재 화면 정보와 화면/Object 스크린샷 수집을 관리하는 클래스
 */
public class ScreenManager {

    /**
     * Mode 1 captures anything not yet in the lists and mode 2 only what the lists name; any other
     * value makes needScreenShotFor and needObjectScreenShot return false.
     */
    private int screenShotMode;
    /**
     * Cache subdirectories that reset deletes and recreates empty; this class only hands them out
     * through getters.
     */
    private File screenDir, objectDir;
    /**
     * Objects already captured or configured, held by reference from setup or setLists; they are
     * matched by screen url plus object name, and the field is null until one of those runs.
     */
    private ArrayList<Snapshot> objectInfos;
    /**
     * Screens already captured or configured, matched by key, likewise null until setup or
     * setLists.
     */
    private ArrayList<ScreenInfo> screenShots;
    /**
     * Every ScreenInfo built by getScreen, so returning to the same page, tag, orientation and
     * tablet mode reuses the record and its snapshot map.
     */
    private HashMap<String, ScreenInfo> screenMap;
    /**
     * Starting at hidden lets the first keyboard opening seen by the layout listener send a show
     * event.
     */
    private int keyboardState = 1; // 1 = 키보드 숨김, 0 = 키보드 표시
    /**
     * Scratch buffer for a dialog root's screen position, allocated in reset.
     */
    private int[] location;
    /**
     * Keyboard height recorded when the keyboard was detected as shown; a later layout with any
     * other height counts as closing.
     */
    private int keyboardHeight = 0;
    /**
     * Activity context set by changeContext or setContext; it supplies the page name, the
     * resources and the owner for screen lookups.
     */
    private Context context;
    private ScreenInfo currentScreen = null;
    /**
     * Working value inside onScreenChanged: the record the app is about to switch to.
     */
    private ScreenInfo nextScreen = null;
    /**
     * Set by reset so the first resume afterwards reattaches the existing currentScreen instead of
     * building a new one; cleared by onActivityResume, onScreenChanged or a pause in
     * changeContext.
     */
    private boolean pendingResume;
    /**
     * Set by enterBackground so that one onScreenChanged arriving without a pending resume is
     * swallowed, then cleared.
     */
    private boolean inBackground;
    /**
     * Cleared on every context change; the layout listener sets it and runs getScreenData on the
     * first layout, and onScreenChanged only calls getScreenData directly once it is true.
     */
    private boolean initialized = false;
    /**
     * Stays -1 until the first layout, so the first listener callback is never treated as a
     * rotation.
     */
    private int lastOrientation = -1;
    /**
     * Both are decoded from capture_flag in setup and turned off again by reset.
     */
    private boolean needScreenShot = false, needObjScreenShot = false; // 전체 스크린, object 스크린 필요한 경우 true

    private ScreenManager() {
    }

    /**
     * EditText and buttons extend TextView, so they also yield their text; any other view, or a
     * failure while reading, gives "".
     */
    private String getViewText(View view) {
        try {
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString();
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getObjectDetailInfo", e);
        }
        return "";
    }

    /**
     * The holder class is initialised on first access, so the JVM creates the single instance
     * exactly once.
     */
    public static ScreenManager getInstance() {
        return InstanceHolder.instance;
    }

    /***
     * View를 받아서 Object의 정보를 Model로 만들어서 반환
     *
     * @param view : 데이터를 추출을 원하는 대상 View
     * @return Model
     */
    public Snapshot getViewObjectInfo(View view, int offsetX, int offsetY, String screenName, boolean needScreenShot) {
        // Looks up the view's id in the current screen's snapshot map. A new entry is created only
        // for a visible view with a non-empty visible rect and only if screenName still equals the
        // current key, so a walk posted for a screen that has since changed adds nothing. The
        // result is the existing or new snapshot, or null.
        Snapshot objModel = null;
        try {
            if (currentScreen == null) {
                return null;
            }
            if (view == null) {
                return null;
            }
            String objectID = CommonUtils.getIdForView(view);
            objModel = currentScreen.getSnapshots().get(objectID);
            if (objModel == null) {
                int[] pos = new int[2];
                view.getLocationOnScreen(pos);
                // Coordinates are relative to the root offsets passed in; for example, a view at
                // screen (300, 500) under a root at (0, 75) is stored at (300, 425).
                int x = pos[0] - offsetX;
                int y = pos[1] - offsetY;
                Rect r = new Rect();
                // The local visible rect gives the unclipped part only, so a view scrolled fully
                // out of sight has width or height 0 and is skipped.
                view.getLocalVisibleRect(r);
                int width = r.width();
                int height = r.height();
                String type = view.getClass().getSimpleName();
                if(view.getVisibility() == View.VISIBLE && width > 0 && height > 0 && screenName.equals(currentScreen.getKey())){
                    objModel = new Snapshot(currentScreen.getKey(), objectID, type, x, y, width, height);
                    objModel.setLabel(getViewText(view));
                    // The snapshot is stored before capture, so a later walk finds it and only
                    // recaptures instead of adding a second entry.
                    currentScreen.getSnapshots().put(objectID, objModel);
                    takeObjectScreenShot(objModel, view, needScreenShot);
                }
            } else {
                // Known objects are only recaptured; takeObjectScreenShot decides from isDirty and
                // the mode whether a bitmap is taken.
                takeObjectScreenShot(objModel, view, needScreenShot);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getViewObjectInfoModel", e);
        }
        return objModel;
    }

    /**
     * 화면에 로드 된 화면 DravezaScreen 중에서 현재 화면이 있는지 검색해서 리턴, 없으면 새 화면을 만들어서 저장 후 리턴
     */
    public ScreenInfo getScreen(Context context, String tag, boolean tabletMode) {
        ScreenInfo data = null;
        try {
            // The value read is the configuration orientation, so portrait and landscape of one
            // page get separate records.
            int brightness = context.getApplicationContext().getResources().getConfiguration().orientation;
            String pageName = context.getClass().getCanonicalName();
            String key = CommonUtils.buildOrientationKey(pageName, tag, brightness, tabletMode);
            if (screenMap.containsKey(key)) {
                data = screenMap.get(key);
            } else {
                // New records start with type 0 and are cached, so later calls with the same key
                // return this same object.
                data = new ScreenInfo(0, pageName, tag, brightness, tabletMode);
                screenMap.put(key, data);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getDravezaScreenByKey", e);
        }
        return data;
    }

    /**
     * Acts only when the current screen is a dialog (type 1) that is no longer showing. If its
     * parent is a dialog still on screen, that dialog becomes current again; otherwise the walk
     * climbs one more level and switches to that ancestor's sub-page.
     */
    public void dismissDialog() {
        try {
            if (currentScreen != null) {
                if(currentScreen.getType() == 1) {
                    if(!currentScreen.getDialog().isShowing()) {
                        ScreenInfo preScreen = currentScreen.getParent();
                        if (preScreen.getType() == 1) {
                            if (preScreen.getDialog().isShowing()) {
                                currentScreen = preScreen;
                                // Reattaching moves the layout and keyboard tracking back onto the
                                // restored dialog's window.
                                currentScreen.attachDialog(preScreen.getDialog(), onGlobalLayoutListener);
                                ActionBuffer.getInstance().add(new ActionFlowModel(4353, currentScreen.markStartTime(), currentScreen));
                                SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, currentScreen.getKey());
                                return;
                            }
                            preScreen = preScreen.getParent();
                        }
                        // The key is rebuilt from the current activity and the ancestor's sub-page
                        // name, so this returns to the record cached for that ancestor.
                        onScreenChanged(getCurrentScreenName(), preScreen.getSubPageName(), preScreen.isScrollEnabled(), false);
                    }
                }
            }
        } catch (Exception e){
            ErrorReporter.reportException("dismissDialog", e);
        }
    }

    /***
     *
     * @param screenShotMode
     * @param capture_flag
     * @param screenList
     * @param objectList
     * 스크린샷 설정 정보 초기화
     * {"0 = 안찍음", "1 =모든 화면", "2 = 설정한 화면만"}
     *
     * 1  = screen
     * 10 = obj
     * 100 = minify
     */
    public void setup(int screenShotMode, int capture_flag, ArrayList<ScreenInfo> screenList, ArrayList<Snapshot> objectList) {
        this.screenShotMode = screenShotMode;
        // Bit 0 selects screens and bit 1 objects; for example, capture_flag 3 (binary 011)
        // enables both, and 2 enables objects only.
        this.needScreenShot = capture_flag % 2 == 1 ? true : false;
        this.needObjScreenShot = (capture_flag >> 1) % 2 == 1 ? true : false;
        int minify = (capture_flag >> 2) % 2;
        // The lists are kept by reference, so later changes made by the caller are seen here.
        this.screenShots = screenList;
        this.objectInfos = objectList;
    }

    /**
     * Three cases: right after reset with a current screen, the stored screen is reattached and a
     * screen change recorded without a new record. Otherwise, with automatic tracking on and the
     * activity not excluded, the resume is treated as a screen change. In any other case the
     * listener is only reattached. Reattachment uses the stored context, not the argument, which
     * changeContext is expected to have set.
     */
    public void onActivityResume(Context context) {
        try {
            if (currentScreen != null && pendingResume == true) {
                currentScreen.attachActivity(this.context, onGlobalLayoutListener);
                ActionBuffer.getInstance().add(new ActionFlowModel(4353, currentScreen.markStartTime(), currentScreen));
                SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, currentScreen.getKey());
                pendingResume = false;
            } else if(!SessionState.getInstance().isManualActivityMode() && !SessionState.getInstance().isExcludedActivity(context.getClass())){
                // equalPass true makes onScreenChanged ignore this when the current screen already
                // belongs to the same activity.
                onScreenChanged(context.getClass().getCanonicalName(), null, false, true);
            } else {
                if(currentScreen != null) {
                    currentScreen.attachActivity(this.context, onGlobalLayoutListener);
                    if (SessionState.getInstance().isDevApiKey()) {
                        DebugManager.getInstance().updateDebugStatus();
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("activityOnResume", e);
        }
    }

    /**
     * Shared listener attached to activity and dialog roots; on each layout pass it detects
     * rotation, runs the first-layout data gathering and infers keyboard visibility.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =  new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if(currentScreen != null && context != null && currentScreen.getRoot() != null){
                    int orientation = context.getResources().getConfiguration().orientation;
                    if(lastOrientation != -1 && orientation != lastOrientation){
                        // Orientation is part of the screen key, so this switches to the record
                        // for the new orientation.
                        onScreenChanged(getCurrentScreenName(), currentScreen.getSubPageName(), currentScreen.isScrollEnabled(), false);
                    }
                    lastOrientation = orientation;
                    if (!initialized) {
                        initialized = true;
                        getScreenData();
                    }
                    Rect r = new Rect();
                    currentScreen.getRoot().getWindowVisibleDisplayFrame(r);
                    int screenHeight = currentScreen.getRoot().getRootView().getHeight();
                    // For example, a root view 2000 tall with a visible frame ending at 1200 gives
                    // 800, above the 300 threshold, so the keyboard counts as open.
                    int keyboardHeight = screenHeight - r.bottom;

                    if (keyboardHeight > screenHeight * 0.15 && keyboardState == 1) { // 0.15 ratio is perhaps enough to determine keypad height.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // An open state is recorded only while an input connection is active, so a
                        // shrink of the frame without text input does not count.
                        if (imm.isAcceptingText()) {
                            keyboardState = 0;
                            sendKeyboardEvent(keyboardState);
                            ScreenManager.this.keyboardHeight = keyboardHeight;
                        }
                    } else if (ScreenManager.this.keyboardHeight != keyboardHeight && keyboardState == 0) {
                        keyboardState = 1;
                        sendKeyboardEvent(keyboardState);
                    }
                }
            } catch (Exception e) {
                ErrorReporter.reportException("onGlobalLayout",e);
            }
        }
    };

    /**
     * Makes a visible, labelled dialog a child screen: its record is looked up by label under the
     * current activity, parented to the current screen, made current, given the layout listener,
     * and a screen change is recorded. Nothing happens without a current screen or with a null,
     * hidden or unlabelled dialog.
     */
    public void showDialog(DialogInfo dialogInfo){
        try {
            if(currentScreen != null) {
                Dialog dialog = dialogInfo.getDialog();
                String dialogName = dialogInfo.getLabel();
                if (dialog != null && dialog.isShowing() && !TextUtils.isEmpty(dialogName)) {
                    ScreenInfo data = ScreenManager.getInstance().getScreen(context, dialogName, false);
                    final Window window = dialog.getWindow();
                    // The instanceof check wraps a window's callback only once, even when the same
                    // dialog is shown again.
                    if (!(window.getCallback() instanceof ForwardingWindowCallback)) {
                        ViewGroup decor = currentScreen.getRoot();
                        if(decor == null){
                            // Returning here also skips making the dialog current, so the activity
                            // screen stays current.
                            ErrorReporter.reportException("showDialog", new Exception("current screen null"));
                            return;
                        }
                        // The wrap runs later, on the thread that owns the activity root, not
                        // inside this call.
                        decor.post(new Runnable() {
                            @Override
                            public void run() {
                                ForwardingWindowCallback windowCallback = new ForwardingWindowCallback(dialog.getContext(), window.getCallback(), dialogName);
                                window.setCallback(windowCallback);
                            }
                        });
                    }
                    // dismissDialog climbs this parent link to find the screen to return to.
                    data.setParent(currentScreen);
                    currentScreen = data;
                    currentScreen.setDialog(dialog);
                    currentScreen.attachDialog(dialog, onGlobalLayoutListener);
                    ActionBuffer.getInstance().add(new ActionFlowModel(4353, currentScreen.markStartTime(), currentScreen));
                    SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, currentScreen.getKey());
                    // posted to the dialog's window, so that it runs after the window's first layout
                    if (currentScreen.getRoot() != null) {
                        currentScreen.getRoot().post(this::getScreenData);
                    }
                }
            }
        } catch (Exception e){
            ErrorReporter.reportException("showDialog", e);
        }
    }

    /**
     * Objects added before setup or setLists are dropped, because the list is still null.
     */
    public void addObjectInfo(Snapshot obj) {
        try{
            if (objectInfos != null) {
                objectInfos.add(obj);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("putObjScreenShot", e);
        }
    }

    /***
     *
     * @param m Object 정보
     * @param view 원본 이미지(View)
     * @param isDirty 업데이트
     */
    public void takeObjectScreenShot(Snapshot m, View view, boolean isDirty) {
        try {
            if(SessionState.getInstance().isDevApiKey()) {
                // isDirty forces the capture past the mode check. Objects with the id
                // "draveza_no_id" are never captured.
                if(isDirty || needObjectScreenShot(getInstance().getCurrentScreenKey(), m.getName())) {
                    if(m.getName().equals("draveza_no_id"))return;
                    view.setDrawingCacheEnabled(true);
                    Bitmap image = view.getDrawingCache();
                    if(image != null) {
                        if(image.isRecycled()){
                            // A recycled cache bitmap can no longer be copied, so the capture is
                            // abandoned.
                            ErrorReporter.reportException("getObjectScreen", new Exception("isRecycled"));
                            return;
                        }
                        // Copies the cache bitmap before the cache is disabled; the copy is
                        // recycled once saved and dispatched.
                        Bitmap result = Bitmap.createBitmap(image);
                        view.setDrawingCacheEnabled(false);
                        m.saveScreenshot(result);
                        Draveza.getInstance().dispatchMessage(127, m);
                        result.recycle();
                        // Forced captures also mark the snapshot visible.
                        if(isDirty){
                            m.setVisible(true);
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e){
            ErrorReporter.reportException("getObjectScreen", new Exception("OutOfMemoryError"));
        } catch (Exception e) {
            ErrorReporter.reportException("getObjectScreen2", e);
        }
    }
    /***
     *
     * @param obj 등록 할 로그 객체
     */
    public void addScreenShot(final ScreenInfo obj) {
        try{
            if(SessionState.getInstance().isDevDebug()) {
                DebugManager.getInstance().updateDebugStatus();
            }
            if (screenShots != null) {
                screenShots.add(obj);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("putScreenShot", e);
        }
    }

    /***
     *
     * @param screen 스크린 객체
     */
    public void collectObjects(final ScreenInfo screen, final boolean needScreenShot) {
        try{
            // The walk reads the views, so it runs on the UI thread, as the touch walk does: read on
            // the job thread, a view's location could take the UI thread's figures (the window's
            // scratch array in getLocationOnScreen).
            if (Looper.myLooper() != Looper.getMainLooper() && screen.getRoot() != null) {
                screen.getRoot().post(() -> collectObjects(screen, needScreenShot));
                return;
            }
            // The root's screen position is read once and passed as the offset, so all object
            // coordinates are relative to the root.
            final int[] viewPos = new int[2];
            if(screen.getRoot() != null) {
                screen.getRoot().getLocationOnScreen(viewPos);
                ViewTreeWalker walker = ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
                    @Override
                    public void visit(View view, int depth) {
                        if(view.isEnabled() && ScreenManager.this.isEventView(view) && !SessionState.getInstance().isSecretView(view)) {
                            ScreenManager.this.getViewObjectInfo(view, viewPos[0], viewPos[1], screen.getKey(), needScreenShot);
                        }
                    }
                });
                walker.walkChildren(screen.getRoot(), 0);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getObjectForScreen", e);
        }
    }

    /**
     * Key-down and key-up actions are only buffered while the session is ready and a screen is
     * current, stamped with the session's action time.
     */
    public void sendKeyboardEvent(Integer keyboardState){
        try{
            if(SessionState.getInstance().isReady() && currentScreen != null) {
                // 0 = 키보드 표시, 그 외 = 키보드 숨김
                if (keyboardState == 0) {
                    ActionBuffer.getInstance().add(new ActionFlowModel(8201, SessionState.getInstance().getActionTime()));
                } else {
                    ActionBuffer.getInstance().add(new ActionFlowModel(8202, SessionState.getInstance().getActionTime()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("setKeyBoardActionEvent",e);
        }
    }

    /**
     * Acts only when pageName is the current activity. Guards run in order: a pending resume keeps
     * the current screen; the first change after background is dropped; an identical key is
     * ignored; equalPass with the same activity is ignored; a visible dialog stays current. When
     * none applies, the new screen is attached, recorded, and refreshed once layout has run.
     */
    public void onScreenChanged(String pageName, String screenTag, boolean isTabletMode, boolean equalPass) {
        try {
            if(context.getClass().getCanonicalName().equals(pageName)) {
                nextScreen = getScreen(context, screenTag, isTabletMode);
                if (currentScreen != null) {
                    if (pendingResume == true) {
                        pendingResume = false;
                        inBackground = false;
                        // Keeps the screen from before the pause instead of the freshly looked-up
                        // one.
                        nextScreen = currentScreen;
                    } else {
                        if (inBackground == true) {
                            inBackground = false;
                            return;
                        }
                        if (currentScreen.getKey().equals(nextScreen.getKey())) {
                            return;
                        }
                        if (equalPass && context.getClass().getCanonicalName().equals(currentScreen.getPageName())) {
                            return;
                        }
                        if(currentScreen.getType() == 1
                                && currentScreen.getDialog().isShowing()){
                            // For example, a tab switch under an open dialog leaves the dialog
                            // current but reparents it, so dismissing it returns to the new tab's
                            // screen.
                            currentScreen.setParent(nextScreen);
                            return;
                        }
                    }
                    if(SessionState.getInstance().isScreenshotMode()) {
                        ScrollTracker.getInstance().finishScroll();
                    }
                }
                if (currentScreen != nextScreen && currentScreen != null) {
                    // Clears the old record's root so it no longer refers to the previous view
                    // hierarchy.
                    currentScreen.setRoot(null);
                }
                currentScreen = nextScreen;
                // Dialog records get their listener from attachDialog in showDialog instead.
                if (currentScreen.getType() != 1) {
                    currentScreen.attachActivity(context, onGlobalLayoutListener);
                }
                ActionBuffer.getInstance().add(new ActionFlowModel(4353, currentScreen.markStartTime(), currentScreen));
                SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, currentScreen.getKey());
                // Before the first layout after a context change, the listener runs getScreenData
                // itself.
                if (initialized) {
                    getScreenData();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("screenChange",e);
        }
    }

    /**
     * Swaps the lists only; mode and capture flags stay as setup left them.
     */
    public void setLists(ArrayList<ScreenInfo> screenList, ArrayList<Snapshot> objectList){
        this.screenShots = screenList;
        this.objectInfos = objectList;
    }

    /***
     * 스크린샷을 캡쳐해서 저장합니다.
     *
     * @return
     * void
     * 입력 변수 : -
     */
    public void takeScreenShot(boolean isDirty) {
        try {
            if(currentScreen != null) {
                if (isDirty || needScreenShot) {
                    if(currentScreen.isUnderSizeLimit()) {
                        currentScreen.takeScreenshot();
                        currentScreen.updateSizeLimit();
                        if(isDirty || needObjScreenShot){
                            collectObjects(currentScreen, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("screen takeScreenShot",e);
        }
    }

    /***
     *
     * @param context
     * @return boolean
     * 변수 : Context - 화면 인터페이스 상속 객체
     */
    public boolean changeContext(Context context, boolean isPause) {
        try {
            if(isPause){
                if(pendingResume) {
                    currentScreen = null;
                }
                inBackground = false;
                pendingResume = false;
            }
            if (this.context == null ||
                    (this.context != null && context != this.context)) {
                this.context = context;
                initialized = false;
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException("contextChange",e);
        }
        return false;
    }


    /***
     * object의 타입이나 리스너를 연결했는지 확인
     *
     * @return boolean
     * @params View - 확인하고자 하는 View 객체
     */
    public boolean isEventView(View view) {
        try {
            if (view.getClass().getName().contains("FitWindowsLinearLayout")) {
                // Views whose class name contains FitWindowsLinearLayout are always excluded.
                return false;
            }
            if(view.getParent() instanceof ListView) {
                ListView temp = (ListView) view.getParent();
                if (temp.getOnItemClickListener() != null || temp.getOnItemSelectedListener() != null
                        || temp.getOnItemLongClickListener() != null) {
                    return true;
                }
            } else if(view.getParent() instanceof GridView){
                GridView temp = (GridView) view.getParent();
                if (temp.getOnItemClickListener() != null || temp.getOnItemSelectedListener() != null
                        || temp.getOnItemLongClickListener() != null) {
                    return true;
                }
            } else if(view instanceof EditText || view instanceof CompoundButton){
                return true;
            }
            return ViewReflection.hasCustomListener(view);
        } catch (Exception e) {
            ErrorReporter.reportException("getEventInObject",e);
            return false;
        }
    }

    /***
     * 이전에 등록한 스크린샷인지 여부를 리턴합니다.
     *
     * @return boolean
     * 변수 : String StringScreen - 화면의 url을 입력합니다.
     */
    public boolean isNotCaptured(String StringScreen) {
        try {
            if (screenShots != null) {
                for(int i=0; i<screenShots.size(); i++){
                    if(screenShots.get(i).getKey().equals(StringScreen)){
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("checkScreenShot",e);
        }
        return true;
    }


    /***
     * 이전에 등록한 스크린샷인지 여부를 리턴합니다.
     *
     * @return boolean
     * 변수 : String StringScreen - 화면 key
     */
    public boolean needObjectScreenShot(String StringScreen, String objectId) {
        try {
            if (needObjScreenShot && objectInfos != null) {
                if (screenShotMode == 1) {
                    for (int i = 0; i < objectInfos.size(); i++) {
                        if (StringScreen.equals(objectInfos.get(i).getUrl())
                                && objectInfos.get(i).getName().equals(objectId)) {
                            return false;
                        }
                    }
                    return true;
                } else if (screenShotMode == 2) {
                    for (int i = 0; i < objectInfos.size(); i++) {
                        if (StringScreen.equals(objectInfos.get(i).getUrl())
                                && objectInfos.get(i).getName().equals(objectId)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("needObjScreenShot",e);
        }
        return false;
    }

    /**
     * Forced recapture: skips the flag, mode, size-limit and dev-key checks.
     */
    public void refreshScreenShot() {
        if(currentScreen != null) {
            currentScreen.takeScreenshot();
            collectObjects(currentScreen, true);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /***
     * 이전에 등록한 스크린샷인지 여부를 리턴합니다.
     *
     * @return boolean
     * 변수 : String StringScreen - View 화면의 url을 입력합니다.
     */
    public boolean needScreenShotFor(String StringScreen) {
        try {
            if (needScreenShot && screenShots != null) {
                if (screenShotMode == 1) {
                    for (int i = 0; i < screenShots.size(); i++) {
                        if (screenShots.get(i).getKey().equals(StringScreen)) {
                            return false;
                        }
                    }
                    return true;
                } else if (screenShotMode == 2) {
                    for (int i = 0; i < screenShots.size(); i++) {
                        if (screenShots.get(i).getKey().equals(StringScreen)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("needScreenShot",e);
        }
        return false;
    }

    public File getObjectDir() {
        return objectDir;
    }

    /**
     * Passes tablet mode as true, and that flag is part of the key, so records built with false
     * are not reused.
     */
    public void changeToCurrentContext(String screenTag) {
        if(context != null) {
            onScreenChanged(context.getClass().getCanonicalName(), screenTag,true, false);
        }
    }

    public File getScreenDir() {
        return screenDir;
    }

    /**
     * @return String - 현재 화면의 canonical name
     */
    public String getCurrentScreenName() {
        if (context != null) {
            return context.getClass().getCanonicalName();
        }
        return "";
    }

    public Context getContext(){
        return context;
    }

    public ScreenInfo getCurrentScreen(){
        return currentScreen;
    }

    /**
     * Returns the full key, while getCurrentScreenKey returns the page key used to match object
     * urls.
     */
    public String getCurrentScreenId() {
        if(currentScreen != null){
            return currentScreen.getKey();
        }
        return "";
    }

    /***
     * 현재 화면 객체의 key를 리턴합니다.
     *
     * @return String
     */
    public String getCurrentScreenKey() {
        if(currentScreen != null){
            return currentScreen.getPageKey();
        }
        return "";
    }

    /**
     * Refreshes the current screen: dialogs record their root position, the viewport is updated
     * and the buffered actions are tied to this screen and its start time. Under a dev API key it
     * screenshots when the screen flag and needScreenShotFor allow it.
     */
    public void getScreenData() {
        try {
            if(currentScreen.getType() == 1){
                if(currentScreen.getRoot() != null){
                    currentScreen.getRoot().getLocationOnScreen(location);
                    currentScreen.setLocation(location[0], location[1]);
                }
            }
            currentScreen.updateViewport();
            ActionBuffer.getInstance().update(currentScreen, currentScreen.getStartTime());
            if(SessionState.getInstance().isDevApiKey() && currentScreen != null) {
                if (needScreenShot && needScreenShotFor(currentScreen.getKey())) {
                    currentScreen.takeScreenshot();
                    if (needObjScreenShot) {
                        // false here sends each object through needObjectScreenShot instead of
                        // forcing capture.
                        collectObjects(currentScreen, false);
                    }
                }
            }
        } catch(Exception e) {
            ErrorReporter.reportException("getScreenData",e);
        }
    }

    public HashMap<String, ScreenInfo> getScreenMap() {
        return screenMap;
    }

    /**
     * Must run before the other methods. Recreates the screen map, empties both cache folders and
     * allocates the location buffer. Setting pendingResume lets the next resume reuse
     * currentScreen.
     */
    public void reset() {
        screenMap = new HashMap<String, ScreenInfo>();
        screenDir = new File(SessionManager.getInstance().getCacheDir(), "/s_h");
        if(screenDir.exists()){
            CommonUtils.deleteDir(screenDir);
        }
        screenDir.mkdir();
        objectDir = new File(SessionManager.getInstance().getCacheDir(), "/o_s");
        if(objectDir.exists()){
            CommonUtils.deleteDir(objectDir);
        }
        objectDir.mkdir();

        location = new int[2];
        pendingResume = true;
        inBackground = false;
        if (objectInfos != null) {
            // The shared lists are cleared in place, so the caller's lists are emptied as well.
            objectInfos.clear();
        }
        if (screenShots != null) {
            screenShots.clear();
        }
        // Capture stays off until setup decodes new flags.
        needScreenShot = false;
        needObjScreenShot = false;
    }

    public boolean hasCurrentScreen() {
        return currentScreen != null;
    }

    /**
     * Closes scroll tracking in screenshot mode, then marks background so the next onScreenChanged
     * after returning is dropped once, and logs the background event.
     */
    public void enterBackground() {
        try{
            if(SessionState.getInstance().isScreenshotMode()) {
                ScrollTracker.getInstance().finishScroll();
            }
            inBackground = true;
            SessionState.getInstance().logEvent(SessionState.SCREEN_CHANGE_TYPE, SessionState.BACKGROUND_TYPE);
        } catch (Exception e) {
            ErrorReporter.reportException("setBackGround",e);
        }
    }

    private static class InstanceHolder {
        private static final ScreenManager instance = new ScreenManager();
    }
}
