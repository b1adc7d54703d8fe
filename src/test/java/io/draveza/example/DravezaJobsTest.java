package io.draveza.example;

import static io.draveza.example.ExampleHost.await;
import static io.draveza.example.ExampleHost.launch;
import static io.draveza.example.ExampleHost.pass;
import static io.draveza.example.ExampleHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import io.draveza.service.Draveza;
import io.draveza.service.DravezaWebInterface;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.WebViewScripts;
import io.draveza.service.main.custom.ShakeSensorListener;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.service.DravezaService;
import io.draveza.service.main.service.json.UploadWorker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import standin.Collector;

/**
 * Each job of the analytics SDK, from the example app against the collector stand-in. Each test is
 * a run of the app of its own (ExampleRunner).
 */
@RunWith(ExampleRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class DravezaJobsTest {

    /** The models of the session's records of that type. */
    private static List<JSONObject> models(Collector.Received close, int type) throws Exception {
        List<JSONObject> models = new ArrayList<>();
        for (JSONObject record : close.records) {
            if (record.getInt("t") == type) models.add(new JSONObject(record.optString("m", "{}")));
        }
        return models;
    }

    private static boolean has(List<JSONObject> models, String key, Object value) {
        for (JSONObject model : models) {
            if (value.equals(model.opt(key))) return true;
        }
        return false;
    }

    /** Closes the session through the example's button and returns what the collector received. */
    private static Collector.Received close(ExampleActivity activity) throws Exception {
        tap(activity, activity.close);
        return await("close", 1).get(0);
    }

    @Test
    public void startOpensASessionWithTheKeyDeviceAndUser() throws Exception {
        launch();
        Collector.Received open = await("open", 1).get(0);
        assertEquals(ExampleApp.KEY, open.key);
        assertEquals(ExampleApp.KEY, open.data.getJSONObject("a").getString("a"));
        assertEquals(open.session, open.data.getJSONObject("s").getString("i"));
        assertEquals(1, open.data.getJSONObject("s").getInt("c"));
        assertEquals(360, open.data.getJSONObject("d").getJSONObject("s").getInt("w"));
        assertEquals("{\"i\":\"example-user\",\"g\":2,\"a\":34,\"t\":1}", open.data.getJSONObject("u").toString());
        // after the open: the app's status (kill switch) file
        await("status", 1);
    }

    @Test
    public void screensTouchesKeysAndDialogsAreRecorded() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        tap(activity, activity.details);
        tap(activity, activity.dialog);
        activity.confirm.dismiss();
        activity.getWindow().getCallback().onWindowFocusChanged(true);
        pass(200);
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // a user's pause before the close: the key goes by the SDK's job thread
        pass(200);
        Collector.Received close = close(activity);

        assertTrue(has(models(close, 8192), "o", "android:id/summary"));
        List<JSONObject> screens = models(close, 4353);
        List<String> tags = new ArrayList<>();
        for (JSONObject screen : screens) tags.add(screen.getString("f") + ":" + screen.getInt("t"));
        // the pager's first page, the tag set by the button, the dialog (type 1), back under it
        assertEquals(List.of("ViewPager-news:0", "details:0", "confirm:1", "details:0"), tags);
        assertEquals(1, models(close, 8199).size());
    }

    @Test
    public void eventAndDataLogsAreTextRecords() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        tap(activity, activity.log);
        List<JSONObject> logs = models(close(activity), 20484);
        assertEquals("[{\"a\":\"cart\",\"o\":\"add\"}, {\"a\":\"product\",\"o\":\"42\"}]", logs.toString());
    }

    @Test
    public void scrollPositionsAndScrollViewsAreSent() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        tap(activity, activity.scroll);
        activity.scroll.scrollTo(0, 900);
        pass(200);
        tap(activity, activity.details);
        Collector.Received close = close(activity);
        assertEquals("[0,900]", models(close, 12290).get(0).getJSONArray("p").toString());
        // the furthest point seen (the view's bottom edge) when the screen changed
        assertEquals("[0,1100]", models(close, 12291).get(0).getJSONArray("p").toString());
        assertEquals("[\"android.widget.ScrollView\"]", close.data.getJSONArray("m").toString());
    }

    @Test
    public void aSlowDragIsASwipe() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // too slow for a fling: 2 px each 50 ms
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 300 - 2 * i, 520, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // the swipe goes with the next touch
        tap(activity, activity.log);
        assertFalse(models(close(activity), 8195).isEmpty());
    }

    @Test
    public void aScrollViewWithAnIdOfNoResourceIsTracked() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        ScrollView list = new ScrollView(activity);
        // an id set in code, which names no resource
        list.setId(42);
        list.addView(new TextView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        ((ViewGroup) activity.scroll.getParent()).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        Draveza.addScrollView(list);
        pass(200);
        assertEquals("[\"android.widget.ScrollView\",\"android.widget.ScrollView\"]", close(activity).data.getJSONArray("m").toString());
    }

    @Test
    public void pagerPagesAreScreens() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        ExampleHost.swipe(activity, activity.pager, -400);
        Collector.Received close = close(activity);
        assertTrue(has(models(close, 4353), "f", "ViewPager-shop"));
        // the finger's swipe itself, to the left
        assertTrue(has(models(close, 8195), "i", 3));
    }

    @Test
    public void webPagesReportThroughTheBridge() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        ShadowWebView web = shadowOf(activity.web);
        web.getWebViewClient().onPageCommitVisible(activity.web, "about:blank");
        // the page is told its WebView's name through a function of the injected bridge script
        String name = String.valueOf(System.identityHashCode(activity.web));
        assertEquals("javascript:dravezaSetWebViewName('" + name + "');", web.getLastLoadedUrl());
        assertTrue(WebViewScripts.bridgeScript.contains("function dravezaSetWebViewName(webViewName)"));

        DravezaWebInterface page = (DravezaWebInterface) web.getJavascriptInterface(WebViewScripts.interfaceName);
        page.clickObject(name, "buy", 10, 10, 10, 10, 5, 5, 60, 20);
        page.setScreen(name, "checkout");
        page.setContent(name, "sku", "7");
        Collector.Received close = close(activity);
        assertTrue(has(models(close, 8192), "o", "buy"));
        assertTrue(has(models(close, 4353), "f", "checkout"));
        assertTrue(has(models(close, 20484), "o", "7"));
    }

    /** The view's area of the screen shot, but for a JPEG block at its edges, is of one shade. */
    private static void assertBlank(Collector.Received shot, View view) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(shot.file));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int lightest = 0, darkest = 255;
        for (int x = at[0] + 8; x < at[0] + view.getWidth() - 8; x++) {
            for (int y = at[1] + 8; y < at[1] + view.getHeight() - 8; y++) {
                int green = (image.getRGB(x, y) >> 8) & 0xff;
                lightest = Math.max(lightest, green);
                darkest = Math.min(darkest, green);
            }
        }
        assertTrue(view + " shows in the shot", lightest - darkest < 32);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secretViewsAreLeftOutOfObjectShots() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        activity.card.setText("4111 1111 1111 1111");
        tap(activity, activity.card);
        tap(activity, activity.shot);
        Collector.Received screenShot = await("screenshot", 1).get(0);
        JSONArray screen = screenShot.data.getJSONObject("s").getJSONArray("o");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < screen.length(); i++) seen.add(screen.getJSONObject(i).getString("i"));
        List<String> shot = new ArrayList<>();
        for (Collector.Received object : await("object", 1)) shot.add(object.data.getJSONObject("o").getString("i"));
        // the card field is an input like the buttons, but a secret one
        JSONObject add = screen.getJSONObject(seen.indexOf("android:id/button1")).getJSONObject("r");
        int[] at = new int[2];
        activity.log.getLocationOnScreen(at);
        assertEquals(List.of(at[0], at[1], activity.log.getWidth(), activity.log.getHeight()),
                List.of(add.getInt("l"), add.getInt("t"), add.getInt("w"), add.getInt("h")));
        assertFalse(seen.contains("android:id/edit"));
        assertFalse(shot.contains("android:id/edit"));
        assertBlank(screenShot, activity.card);
        // nor does the tap on it carry its text
        assertFalse(close(activity).records.toString().contains("4111"));
    }

    @Test
    public void aSecretViewWithoutAnIdIsSecret() throws Exception {
        ExampleActivity activity = launch().get();
        activity.card.setId(View.NO_ID);
        assertTrue(SessionState.getInstance().isSecretView(activity.card));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secretModeKeepsEachInputFieldOut() throws Exception {
        Draveza.secretMode(true);
        ExampleActivity activity = launch().get();
        await("open", 1);
        activity.mail.setText("kim@example.com");
        tap(activity, activity.shot);
        Collector.Received screenShot = await("screenshot", 1).get(0);
        assertFalse(screenShot.data.toString().contains("android:id/input"));
        for (Collector.Received object : await("object", 1)) {
            assertFalse(object.data.toString().contains("android:id/input"));
        }
        assertBlank(screenShot, activity.mail);
    }

    @Test
    public void aDevelopmentKeyTakesTheScreensTheCollectorAsksFor() throws Exception {
        // every screen once, with its objects
        Collector.setCapture(ExampleApp.KEY, 1, 3);
        ExampleActivity activity = launch().get();
        await("settings", 1);
        tap(activity, activity.details);
        Collector.Received shot = await("screenshot", 1).get(0);
        assertEquals("details", shot.data.getJSONObject("s").getString("f"));
        assertEquals("{\"w\":360,\"h\":640}", shot.data.getJSONObject("s").getJSONObject("p").toString());
        assertTrue(shot.fileBytes > 0);
        // a dialog's screen too, with its window's size
        tap(activity, activity.dialog);
        JSONObject dialog = await("screenshot", 2).get(1).data.getJSONObject("s");
        assertEquals("confirm", dialog.getString("f"));
        View window = activity.confirm.getWindow().getDecorView();
        assertEquals("{\"w\":" + window.getWidth() + ",\"h\":" + window.getHeight() + "}", dialog.getJSONObject("p").toString());
        // the app icon goes up after the open too
        assertTrue(await("icon", 1).get(0).fileBytes > 0);
    }

    @Test
    public void closeSendsTheSessionAndCallsBack() throws Exception {
        ExampleActivity activity = launch().get();
        await("open", 1);
        Collector.Received close = close(activity);
        assertEquals(Collector.received("open").get(0).session, close.session);
        assertEquals(4096, close.records.get(0).getInt("t"));
        assertEquals(4097, close.records.get(close.records.size() - 1).getInt("t"));
        ExampleHost.waitFor("the callback", () -> activity.closed != null);
        assertTrue(activity.closed);
    }

    @Test
    public void aCloseThatTimesOutCallsBackOnce() throws Exception {
        launch();
        await("open", 1);
        List<Boolean> results = new CopyOnWriteArrayList<>();
        Draveza.sessionClose(results::add, 1);
        await("close", 1);
        pass(1000);
        // one call, whichever of the time out and the upload comes first
        assertEquals(1, results.size());
    }

    @Test
    public void aSecondStartOfTheServiceLeavesOneWorker() throws Exception {
        launch();
        await("open", 1);
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), DravezaService.class));
        pass(100);
        ExampleHost.waitFor("the earlier worker's end", () -> Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof UploadWorker && thread.isAlive()).count() == 1);
    }

    @Test
    public void aSecondSessionInOneProcessIsSentAndCallsBack() throws Exception {
        ActivityController<ExampleActivity> first = launch();
        await("open", 1);
        // the app leaves the foreground, and its session ends
        first.pause().stop();
        ExampleHost.waitFor("the session's end", () -> !io.draveza.service.main.Draveza.isRunning());
        ExampleActivity activity = launch().get();
        await("open", 2);
        tap(activity, activity.close);
        assertEquals(Collector.received("open").get(1).session, await("close", 2).get(1).session);
        ExampleHost.waitFor("the callback", () -> activity.closed != null);
        assertTrue(activity.closed);
    }

    @Test
    public void onlyWebModeDebugAndRandomDeviceIdOptions() throws Exception {
        Draveza.setOnlyWebMode(true);
        Draveza.setDebug(true);
        Draveza.enableDeviceRandomID();
        ExampleActivity activity = launch().get();
        // the device id made from the SDK's own random id, not from the device's
        assertEquals(CommonUtils.getDeviceId(), await("open", 1).get(0).data.getJSONObject("d").getString("i"));
        // debug with a development key: the shake listener that opens the debug overlay
        assertTrue(shadowOf(activity.getSystemService(SensorManager.class)).hasListener(ShakeSensorListener.getInstance()));
        // web only: the window's touches are not watched
        tap(activity, activity.log);
        assertTrue(models(close(activity), 8192).isEmpty());
    }

    @Test
    public void aCrashIsRecordedAndSent() throws Exception {
        launch();
        await("open", 1);
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("out of stock");
        });
        thread.start();
        thread.join();
        List<JSONObject> crashes = models(await("close", 1).get(0), 20485);
        assertEquals("IllegalStateException", crashes.get(0).getString("t"));
        assertEquals("out of stock", crashes.get(0).getString("m"));
        assertEquals(80, crashes.get(0).getInt("b"));
    }

    @Test
    public void theInstallReferrerGoesWithTheSession() throws Exception {
        // what the store's install broadcast carries
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=news").putExtra("referrer_timestamp_seconds", 1700000000L);
        RuntimeEnvironment.getApplication().sendBroadcast(install);
        launch();
        JSONObject session = await("open", 1).get(0).data.getJSONObject("s");
        assertEquals("utm_source=news", session.getString("r"));
        assertEquals(1700000000L, session.getLong("rt"));
        assertTrue(session.getLong("lt") > 1700000000L);
    }

    @Test
    public void aSessionLeftByTheLastRunIsSentAtTheNextStart() throws Exception {
        // the collector holds this run's uploads back (mode 1 for three opens)
        Collector.setTransport(ExampleApp.KEY, 1, 3, "ooo");
        ActivityController<ExampleActivity> first = launch();
        String left = await("open", 1).get(0).session;
        tap(first.get(), first.get().log);
        first.pause().stop();
        ExampleHost.waitFor("the session's end", () -> !io.draveza.service.main.Draveza.isRunning());
        assertTrue(Collector.received("close").isEmpty());

        // the app's process ends; the next one's start finds the session on disk
        SessionManager.getInstance().init(RuntimeEnvironment.getApplication());
        Collector.setTransport(ExampleApp.KEY, 0, 0, "ooo");
        launch();
        Collector.Received resent = await("close", 1).get(0);
        assertEquals(left, resent.session);
        assertTrue(has(models(resent, 20484), "a", "cart"));
    }

    @Test
    public void aSixthSessionDropsOnlyTheOldest() throws Exception {
        launch();
        await("open", 1);
        SessionManager sessions = SessionManager.getInstance();
        List<Integer> made = new ArrayList<>();
        for (int i = 0; i < 5; i++) made.add(sessions.createSession().getSessionIndex());
        // six in the list: the first goes, the five after it stay to be sent
        for (int index : made) assertTrue("session " + index, sessions.findSession(index) != null);
    }

    @Test
    public void aTransferStrategyInForceHoldsTheCloseBack() throws Exception {
        // blocked for the next minute
        Collector.setTransport(ExampleApp.KEY, 2, 60000, "ooo");
        launch();
        await("open", 1);
        Boolean[] result = new Boolean[1];
        Draveza.sessionClose(success -> result[0] = success, 300);
        ExampleHost.waitFor("the callback", () -> result[0] != null);
        assertFalse(result[0]);
        assertTrue(Collector.received("close").isEmpty());
    }

    @Test
    public void aServiceMarkedInactiveStartsNoFurtherSession() throws Exception {
        Collector.setServiceActive(false);
        ExampleActivity activity = launch().get();
        await("service", 1);
        close(activity);
        // the app comes back to the front: no new session
        launch();
        pass(1000);
        assertEquals(1, Collector.received("open").size());
    }

    @Test
    public void theCollectorsKillSwitchStopsTheSdkAtTheNextSession() throws Exception {
        Collector.setStatus(ExampleApp.KEY, 1, 0, List.of(), List.of());
        ExampleActivity activity = launch().get();
        await("status", 1);
        close(activity);
        launch();
        // stopped (state 3), not a session running (1) or closed (2)
        ExampleHost.waitFor("the SDK's stop", () -> io.draveza.service.main.Draveza.getState() == 3);
        pass(500);
        assertEquals(1, Collector.received("open").size());
    }

    @Test
    public void aKillSwitchSavedByTheLastRunStopsTheSdkBeforeItsServiceIsBound() throws Exception {
        // the status the last run downloaded: code 1, in force
        ConfigManager.getInstance().saveStatus("{\"code\":1,\"expiry\":0,\"versions\":[],\"keys\":[]}");
        launch();
        // stopped (state 3), where it stayed in a running session when the stop threw
        assertEquals(3, io.draveza.service.main.Draveza.getState());
        pass(500);
        assertTrue(Collector.received("open").isEmpty());
    }
}
