package io.draveza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import io.draveza.service.main.service.DravezaService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Collector;

/**
 * Plays the device's part for the example under Robolectric: it points the SDK at the collector
 * stand-in, runs DravezaService when the app starts it and hands its binder to the app's bind, as
 * the system would, delivers a finger's touches through the window, and lets the main looper (with
 * its clock) and the SDK's own threads run while the caller waits for a result.
 */
public final class ExampleHost {
    private static ServiceController<DravezaService> service;
    /** The binds the host has seen. */
    private static int binds;

    private ExampleHost() {
    }

    /** Starts the collector stand-in and points the SDK's hosts at it. */
    public static void collector() throws Exception {
        System.setProperty("draveza.base.url", Collector.start());
    }

    /** Launches the example's screen: created, the SDK's service run, then started, resumed and shown. */
    public static ActivityController<ExampleActivity> launch() throws Exception {
        collector();
        Application app = RuntimeEnvironment.getApplication();
        // the device is on Wi-Fi
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // and its battery is at 80 %
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        if (service == null) {
            service = Robolectric.buildService(DravezaService.class).create();
            // as the system does, a start asked for before a bind runs before the bind's connection
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, DravezaService.class), service.get().new LocalBinder() {
                        @Override
                        public DravezaService getService() {
                            startServices();
                            return super.getService();
                        }
                    });
        }
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).create();
        startServices();
        return activity.start().resume().visible();
    }

    /**
     * Plays the system's part for the app's one service, the SDK's: each start runs its start
     * command, and a bind only binds (Robolectric lists the app's binds with its starts, and keeps
     * a connection for each bind, moved to its unbound list at an unbind). A started service is listed as running until it is stopped.
     */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        while (shadow.getNextStoppedService() != null) {
            listRunning(app, false);
        }
        int starts = 0;
        while (shadow.getNextStartedService() != null) {
            starts++;
        }
        int bound = shadow.getBoundServiceConnections().size() + shadow.getUnboundServiceConnections().size();
        starts -= bound - binds;
        binds = bound;
        for (; starts > 0; starts--) {
            service.startCommand(0, 0);
            listRunning(app, true);
        }
    }

    private static void listRunning(Application app, boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DravezaService.class);
        info.process = app.getPackageName();
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running ? List.of(info) : List.of());
    }

    /** Lets time pass until the condition holds; fails after half a minute. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pass(100);
        }
    }

    /** Lets the main looper's clock run for the time given and the SDK's threads for a moment. */
    public static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        startServices();
        Thread.sleep(20);
    }

    /** Waits until the collector has received that many requests of the kind, and returns them. */
    public static List<Collector.Received> await(String kind, int count) throws InterruptedException {
        waitFor(count + " " + kind, () -> Collector.received(kind).size() >= count);
        return Collector.received(kind);
    }

    /** A finger's tap on the view's centre, through the window as the system delivers it. */
    public static void tap(Activity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        pass(500);
    }

    /** A finger's swipe across the view by dx, through the window. */
    public static void swipe(Activity activity, View view, int dx) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(activity, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y);
        }
        touch(activity, MotionEvent.ACTION_UP, x + dx, y);
        pass(500);
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
