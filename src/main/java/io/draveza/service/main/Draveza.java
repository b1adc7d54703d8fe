/*
 * Entry point of an analytics SDK: static calls from the host app become typed messages (an int
 * type plus an optional payload) queued on a JobManager worker thread, which records them locally
 * or forwards them to a bound DravezaService. initWithKey runs a chain of checks and, only if all
 * of them pass, creates the single instance, starts the worker, chains an uncaught-exception
 * handler and registers the activity tracker, leaving state at SDK_DESTROY. The first message of
 * type 2 or 3 then calls startSession, which creates a session, binds the service and moves state
 * to SDK_RUN. Most public calls test isRunning and are ignored until then. closeSession moves to
 * SDK_SUSPEND and reports its outcome through a one-shot callback, and stopSdk unbinds, stops and
 * deletes everything it set up.
 */
package io.draveza.service.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.custom.ActivityTracker;
import io.draveza.service.main.debug.DebugManager;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.ScrollListenerBinder;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.interfaces.Callback;
import io.draveza.service.main.interfaces.DravezaNetworkCallback;
import io.draveza.service.main.key.DravezaAPI;
import io.draveza.service.main.data.ActivityInfo;
import io.draveza.service.main.data.PagerInfo;
import io.draveza.service.main.data.TypedMessage;
import io.draveza.service.main.data.WebViewInfo;
import io.draveza.service.main.service.DravezaService;
import io.draveza.service.main.service.event.ActionBuffer;
import io.draveza.service.main.snapshot.DialogInfo;
import io.draveza.service.main.snapshot.TextLog;
import io.draveza.service.main.status.StatusManager;

public class Draveza implements SdkInterface {
    /**
     * The three lifecycle values held in state; its initial 0 matches none of them, so isRunning
     * is false and startSession's guard rejects it until initWithKey sets SDK_DESTROY.
     */
    private static final int SDK_RUN = 1;
    private static final int SDK_SUSPEND = 2;
    private static final int SDK_DESTROY = 3;

    /**
     * Set only at the end of a fully successful initWithKey and never cleared in this class, which
     * is what makes a second init call return at once.
     */
    private static Draveza instance;
    /**
     * Pending closeSession callback, written and taken under the Draveza.class lock so that at
     * most one of completeNetwork or the timeout thread receives it.
     */
    private static DravezaNetworkCallback networkCallback;
    /**
     * Set in onServiceConnected and nulled on disconnect; while it is null, JobManager drops every
     * message of type 100 and above.
     */
    private static DravezaService service;


    private Application application;
    private static int state = 0;
    private JobManager jobManager;

    /**
     * Created lazily by createSessionCloser on the first closeSession and then kept for the life
     * of the instance.
     */
    private ActivityExitChecker sessionCloser;

    /**
     *
     * @param activity your view activity
     * @param name write your name if you change your screen viewActivity name
     * @param isModal whether the screen is shown as a modal
     */
    public static void setFragmentTag(final Activity activity, final String name, final boolean isModal){
        try{
            // Message 14 with an ActivityInfo reaches addScreenEvent; setPageName uses the same
            // type with a String, and JobManager tells the two apart by payload class.
            if (isRunning() && activity != null){
                ActivityInfo info = new ActivityInfo(activity, name ,isModal);
                instance.dispatchMessage(14 , info);
            }
        } catch (Exception e){
            ErrorReporter.reportException("setFragmentTag" ,e);
        }
    }

    /**
     * initializes with the API key from the manifest
     * @param application application in your viewActivity
     */
    public static void init(Application application) {
        initWithKey(application, "");
    }

    /**
     *
     * @param application application in your viewActivity
     * @param key your Draveza development key
     */
    public static void initWithKey(Application application, String key) {

        // Every early return in this method leaves instance null, so isInitialized stays false and
        // a later call may retry the whole initialization.
        if (Build.VERSION.SDK_INT < 14) {
            Log.e("DravezaLog", "You can use the feature when API level is 14 or higher.");
            return;
        } else if (instance != null || application == null) {
            return;
        }

        // ConfigManager is initialized first because the isEnabled check further down reads from
        // it.
        ConfigManager.getInstance().init(application); // init config

        SessionState.getInstance().initialize(application);

        if (!CommonUtils.initWithApiKey(application, new DravezaAPI(key))) {
            Log.e("DravezaLog", "API key is not set. Please insert the API key into your AndroidManifest.xml.");
            return;
        }

        if (!ViewReflection.hasViewPagerSupport() || !ViewReflection.hasV4Support()){
            return;
        }

        if (!CommonUtils.hasNetworkPermissions(application)){
            return;
        }

        if(!hasServiceDeclared(application)) {
            Log.e("DravezaLog", "Draveza Service is not set. Please insert the Draveza Service into your AndroidManifest.xml.");
            return;
        }
        // options check
        if (!ConfigManager.getInstance().isEnabled()){
            return;
        }
        // session manager
        SessionManager.getInstance().init(application);


        // set instance
        Draveza draveza = new Draveza();
        // Assigned before the worker starts, because dispatchMessage and startSession reach the
        // object through this static field, for example instance.startSession and
        // instance.stopSdk.
        instance = draveza;
        instance.application = application;

        // set queue manager
        instance.startJobManager(application);

        // set exception handler
        Thread.UncaughtExceptionHandler exHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is handed to UncaughtHandler, so the host's own handler
        // stays reachable from the new one.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(exHandler));

        // register activity tracker
        ActivityTracker.register(application);
        // Ending at SDK_DESTROY rather than SDK_RUN keeps public calls ignored, while the first
        // dispatch of type 2 or 3 passes the state test in dispatchMessage and starts a session.
        state = SDK_DESTROY;
    }

    /**
     * alert title dialog register
     * @param dialog your target to use dialog
     * @param name your target to use this title
     */
    public static void setDialogTag(Dialog dialog, String name){
        try{
            // Skipped when not running, when dialog is null or when name is null or empty; message
            // 17 goes to showDialog on the worker.
            if (isRunning() && dialog != null && !TextUtils.isEmpty(name)){
                DialogInfo info = new DialogInfo(dialog, name);
                instance.dispatchMessage(17, info);
            }
        } catch (Exception e){
            ErrorReporter.reportException("setDialog" ,e);
        }
    }

    /**
     * background data jobManager
     * @param context need to call context (application)
     */
    private void startJobManager(Context context){
        // The worker is started once per instance; stopJobManager only interrupts it, and this
        // class never creates a new one.
        jobManager = new JobManager(context);
        jobManager.start();
    }

    /**
     * interrupts the jobManager thread
     */
    private void stopJobManager(){
        if (jobManager != null){
            // The interrupt makes the worker's blocking take throw, which ends its loop; messages
            // still in the queue are not handled.
            jobManager.interrupt();
        }
    }
    /**
     * ListView, ScrollView, NestedScrollView, RecyclerView
     * @param targetView scrollable view to track
     */
    public static void setScrollView(View targetView){
        try{
            if (isRunning() && targetView != null){
                // A WebView is accepted only once setContent has turned web log mode on, so for a
                // WebView setContent must be called first; any other view type is only logged.
                if (
                        targetView instanceof ListView
                        || targetView instanceof ScrollView
                        || targetView instanceof NestedScrollView
                        || (ViewReflection.hasSupportClass() && ScrollListenerBinder.isRecyclerView(targetView))
                        || (targetView instanceof WebView && SessionState.getInstance().isWebLogMode())
                ){
                    // With screenshot mode on, startSession flushes ScrollTracker records each
                    // time a session starts.
                    SessionState.getInstance().setScreenshotMode(true);
                    instance.dispatchMessage(19 , targetView);
                } else {
                    Log.e("DravezaLog" , "Draveza support only ListView or RecyclerView");
                }
            }
        } catch (Exception e){
            ErrorReporter.reportException("setScrollView" , e);
        }
    }

    /**
     * for web log analysis
     * @param webView view
     * @param webViewClient your web view client
     */
    public static void setContent(WebView webView, WebViewClient webViewClient){
        try{
            if (isRunning() && webView!= null && webViewClient != null ){
                // Web log mode is set before the message is queued and this class never turns it
                // off, so later setScrollView calls accept WebViews.
                SessionState.getInstance().setWebLogMode(true);
                instance.dispatchMessage(16, new WebViewInfo(webView, webViewClient));
            }
        } catch (Exception e){
            ErrorReporter.reportException("setContent" , e);
        }
    }

    /**
     * fragments 가 있는 경우 등록하세요
     * @param viewPager pager to track
     * @param names page names
     */
    public static void setViewPager(ViewPager viewPager, String[] names){
        try{
            if (ViewReflection.hasViewPagerSupport() && viewPager != null && isRunning()){
                // Message 15 hands the pager and its page names to registerViewPager on the worker
                // thread.
                instance.dispatchMessage(15, new PagerInfo(viewPager ,names));
            }
        } catch (Exception e){
            ErrorReporter.reportException("setViewPager" ,e);
        }
    }

    /**
     * close the current session
     * @param callback network completion notice
     * @param timeout max time out
     */
    public static void closeSession(DravezaNetworkCallback callback, final int timeout) {
        // Runs whenever an instance exists, even when not running; a second call before the first
        // callback is taken replaces it, and the replaced callback is never completed.
        if (instance != null) {
            SessionState.getInstance().logEvent("sessionClose" , "start");
            synchronized (Draveza.class) {
                networkCallback = callback;
            }
            instance.createSessionCloser();
            // SDK_SUSPEND stops isRunning-gated calls at once and lets the next type 2 or 3
            // message start a new session.
            state = SDK_SUSPEND;
            // end current dispatcher;
            ActionBuffer.getInstance().end();
            // sending close event
            instance.dispatchMessage(131, true);
            // time out check
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try{
                        // Example: closeSession(cb, 3000) with completeNetwork(true) after one
                        // second gives cb.complete(true), and this thread finds nothing to take at
                        // three seconds; with no completion, cb.complete(false) runs at three
                        // seconds.
                        Thread.sleep(timeout);
                        SessionState.getInstance().logEvent("sessionClose" , "time out");

                        // takeNetworkCallback reads and clears under one lock, so this thread and
                        // completeNetwork cannot both complete the same callback.
                        DravezaNetworkCallback pending = takeNetworkCallback();
                        if (pending != null){
                            pending.complete(false);
                        }
                    } catch (Exception e){
                        SessionState.getInstance().logEvent("sessionClose" , "error : " + e.getMessage());
                    }

                }
            }.start();
        }
    }

    /**
     * change event based on your viewActivity name
     * @param name your name
     */
    public static void setPageName(String name){
        if (isRunning()){
            // Only a String payload, so the worker routes it to setScreenName rather than
            // addScreenEvent.
            instance.dispatchMessage(14, name);
        }
    }
    /**
     * set additional viewActivity data(event) and your data
     *
     * @param key data key
     * @param value data value
     */
    public static void addEventLog(String key, String value){
        try{
            if (isRunning()){
                TextLog log = new TextLog(key, value);
                // Same message type as addDataLog; both end in addContentEvent on the worker
                // thread.
                instance.dispatchMessage(11, log);
            }
        } catch (Exception e){
            ErrorReporter.reportException("addEventLog" ,e);
        }
    }
    /**
     * set additional viewActivity data(page) and your data
     *
     * @param key data key
     * @param value data value
     */
    public static void addDataLog(String key, String value){
        try{
            if (isRunning()){
                TextLog log = new TextLog(key, value);
                instance.dispatchMessage(11, log);
            }
        } catch (Exception e){
            ErrorReporter.reportException("setContent" ,e);
        }
    }

    /**
     * Enable logcat logger
     * @param value for debugging
     */
    public static void setLogEnabled(boolean value){
        SessionState.getInstance().setWebViewMode(value);
    }

    /**
     * enables the random device id
     */
    public static void enableSession(){
        SessionState.getInstance().setRandomDeviceId(true);
    }

    private static boolean isServiceRunning(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches a running service whose class name contains DravezaService's simple name and
        // whose process name equals the package name, that is, one running in the app's default
        // process.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)){
            if(serviceInfo.service.getClassName().contains(DravezaService.class.getSimpleName()) && serviceInfo.process.equals(context.getPackageName())){
                return true;
            }
        }
        return false;
    }

    public static int getState(){
        return state;
    }

    public static void setState(int state) {
        // Ignored before a successful initWithKey, so state stays 0 and isRunning stays false.
        if (instance != null) {
            Draveza.state = state;
        }
    }

    public static void takeScreenshot(boolean value){
        try{
            // Honoured only with a development API key; message 20 carries the flag to
            // captureScreenShot.
            if (isRunning() && SessionState.getInstance().isDevApiKey() ){
                instance.dispatchMessage(20 ,value);
            }
        } catch (Exception e){
            ErrorReporter.reportException("takeScreenshot" , e);
        }
    }

    /**
     * is service declared
     * @param context context to read the package info from
     * @return true if the Draveza service is declared in the manifest
     */
    private static boolean hasServiceDeclared(Context context){
        boolean result = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);

            // A substring match, so any declared service whose name contains the simple class name
            // counts; with no declared services the array is null, the loop throws and the catch
            // leaves the result false.
            for (ServiceInfo info : packageInfo.services) {
                if (info.name.contains(DravezaService.class.getSimpleName())) {
                    result = true;
                }
            }
        } catch (Exception e){

        }
        return result;
    }
    /**
     * connect to background service
     * @param context context used to start and bind the service
     */
    private void bindDravezaService(Context context){
        try {
            Intent intent;
            // The service is started explicitly when none is running, or when one runs but this
            // process holds no binder yet; in every branch the same intent is then bound.
            if (!isServiceRunning(context) ) {
                intent = new Intent(context.getApplicationContext(), DravezaService.class);
                context.getApplicationContext().startService(intent);
            } else {
                if(service != null){
                    intent = new Intent(context.getApplicationContext(), DravezaService.class);
                } else {
                    intent = new Intent(context.getApplicationContext(), DravezaService.class);
                    context.getApplicationContext().startService(intent);
                }
            }
            // the binder is delivered to serviceConnection
            context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e){
        }
    }

    /**
     * service connection
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try{
                // Assumes the service runs in this process and returns its LocalBinder; any
                // failure in this method is swallowed and leaves service unset.
                DravezaService.LocalBinder mLocalBinder = (DravezaService.LocalBinder) binder;
                service = mLocalBinder.getService();

                StatusManager manager = ViewUtils.getStatusManager();
                manager.setStatus(ViewUtils.getStatusInfo(ViewUtils.getConfigManager()));
                if(manager.hasStatus()){
                    // An inactive status that needs an update sends 132 to the service and stops
                    // the SDK; otherwise messages 120 and 122, which startSession sends only if
                    // the service was already bound, are sent now.
                    if (!manager.isActive() && manager.needsUpdate()){
                        instance.sendMessage(132);
                        instance.stopSdk();
                        return;
                    }
                }
                instance.sendMessage(120);
                instance.sendMessage(122);
            } catch (Exception e){

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };
    /**
     * is running
     * @return true if initialized and in the running state
     */
    public static boolean isRunning(){
        return instance != null && state == SDK_RUN;
    }

    public static boolean isInitialized(){
        return instance != null;
    }


    public static Draveza getInstance(){
        return instance;
    }

    public Context getContext(){
        return this.application;
    }

    public static io.draveza.service.main.service.DravezaService getService() {
        if (service != null) {
            return service;
        } else {
            return null;
        }
    }

    /**
     * simple session close checker
     */
    private synchronized void createSessionCloser(){
        // Built only once, so later closeSession calls reuse the same checker; its callback queues
        // message 8, which the worker handles as the app-quit event, and sets SDK_SUSPEND.
        if (sessionCloser == null){
            sessionCloser = new ActivityExitChecker(new Callback() {
                @Override
                public void run() {
                    instance.sendMessage(8);
                    Draveza.state = SDK_SUSPEND;
                }
            });
        }
    }
    /**
     * stop sdk
     */
    private void stopSdk() {
        Log.d("DravezaLog" , "sdk process stop");
        // delete the current session
        SessionManager.getInstance().deleteSession(SessionManager.getInstance().getCurrentSession());
        instance.stopJobManager();
        ActivityTracker.unregister(application);
        try {
            // unbindService throws IllegalArgumentException when the connection was never bound;
            // ignoring it lets stopService still run.
            application.getApplicationContext().unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        }
        application.stopService(new Intent(application, DravezaService.class));
        // From here the next type 2 or 3 message passes startSession's state guard again.
        state = SDK_DESTROY;
    }

    /**
     * activity session check
     * 1. session check
     * 2. session create
     * 3. service check
     */
    private void startSession(){
        // session is not initialized
        if (state != SDK_DESTROY && state != SDK_SUSPEND ){
            // Only SDK_DESTROY or SDK_SUSPEND may start a session; in SDK_RUN or the initial 0
            // this returns at once.
            return;
        }
        // option check again
        if (!ConfigManager.getInstance().isEnabled()){
            return;
        }
        // session created
        SessionData sessionData = SessionManager.getInstance().createSession();

        // A null session leaves state unchanged, so the next type 2 or 3 message tries again.
        if (sessionData == null){
            return;
        }
        // binding service
        bindDravezaService(application);
        // running state
        state = SDK_RUN;
        // availability check
        StatusManager manager = ViewUtils.getStatusManager();
        // Binding completes asynchronously, so service may still be null in the checks below;
        // onServiceConnected repeats this status check once the binder arrives.
        manager.setStatus(ViewUtils.getStatusInfo(ViewUtils.getConfigManager()));
        if(manager.hasStatus()){
            // An active status stops the SDK at once.
            if (manager.isActive() ){
                instance.stopSdk();
                return;
            }
            // When an update is needed but the service is not yet bound, this returns with state
            // left at SDK_RUN and no start messages; onServiceConnected then sends 132 and stops
            // if the status is inactive, or else sends 120 and 122.
            if (manager.needsUpdate()){
                if (service != null && service.isService()){
                    sendMessage(132);
                    instance.stopSdk();
                }
                return;
            }
            // none
            manager.clear();
        }

        Log.d("DravezaLog" , "sdk process success");
        // Screen manager and action buffer are reset and the start time stored before message 0
        // queues the resume event for the new session.
        ScreenManager.getInstance().reset(); // reset screen manager
        ActionBuffer.getInstance().init(); // action buffer data clear
        SessionState.getInstance().setSessionStartTime(sessionData.getElapsedStart()); // viewActivity start time
        sendMessage(0);
        // 120 and 122 go out here only when the service is already bound; otherwise
        // onServiceConnected sends them.
        if (service != null && service.isService()){
            sendMessage(120);
            sendMessage(122);
        }
        ErrorReporter.reset();
        if(SessionState.getInstance().isScreenshotMode()) {
            ScrollTracker.getInstance().flushRecords();
        }
        SessionState.getInstance().logEvent(SessionState.SESSION_TYPE ,
                String.format(SessionState.START_FORMAT , sessionData.getSessionIndex()));
    }


    /**
     * message packet sending
     * @param dispatch message
     */
    public void sendMessage(int dispatch){
        dispatchMessage(dispatch, null);
    }

    public void dispatchMessage(int dispatch, Object data) {
        // Without a job manager, that is before initWithKey has finished, messages are dropped
        // silently.
        if (jobManager != null){
            if (dispatch == 2 || dispatch == 3){
                // startSession runs on the caller's thread before the message is queued, so when
                // it succeeds the session exists and state is SDK_RUN by the time the worker
                // handles the type 2 or 3 message.
                if (state == Draveza.SDK_DESTROY || state == Draveza.SDK_SUSPEND){
                    instance.startSession();
                }
            }
            // enqueue never blocks; when the queue is full the message is lost.
            jobManager.enqueue(new TypedMessage(dispatch , data));
        }
    }

    /**
     * network callback complete
     * @param value network result
     */
    public void completeNetwork(boolean value){
        // Takes and clears the pending callback, so only the first of this call and the
        // closeSession timeout completes it; later calls do nothing.
        DravezaNetworkCallback pending = takeNetworkCallback();
        if(pending != null){
            SessionState.getInstance().logEvent("networkComplete" , "network complete : "+ value);
            pending.complete(value);
        }

    }

    private static synchronized DravezaNetworkCallback takeNetworkCallback() {
        DravezaNetworkCallback pending = networkCallback;
        networkCallback = null;
        return pending;
    }

    /**
     * shows the debug screen
     */
    public void clearCache() {
        if (Build.VERSION.SDK_INT >= 14) {
            DebugManager.getInstance().showDebugScreen(instance.application);
        }
    }
}
