package io.draveza.example;

import static io.draveza.example.ExampleHost.await;
import static io.draveza.example.ExampleHost.pass;
import static io.draveza.example.ExampleHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import io.draveza.service.DravezaWebInterface;
import io.draveza.service.main.capture.WebViewScripts;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import standin.Collector;

/**
 * Runs the example app under Robolectric against the collector stand-in, plays a short visit and
 * prints what the collector received:  mvn -B -ntp -o test -Dtest=ExampleRun
 */
@RunWith(ExampleRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class ExampleRun {
    @Test
    public void run() throws Exception {
        // the store's broadcast after the install, and the collector's wish for a shot of each screen
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=news").putExtra("referrer_timestamp_seconds", 1700000000L));
        Collector.setCapture(ExampleApp.KEY, 1, 3);

        ExampleActivity activity = ExampleHost.launch().get();
        await("open", 1);
        tap(activity, activity.log);
        tap(activity, activity.details);
        ExampleHost.swipe(activity, activity.pager, -400);
        tap(activity, activity.scroll);
        activity.scroll.scrollTo(0, 900);
        pass(200);
        tap(activity, activity.dialog);
        activity.confirm.dismiss();
        activity.getWindow().getCallback().onWindowFocusChanged(true);
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

        // the page loads; its script reports a tap on its Buy button, its screen name and a value
        ShadowWebView web = shadowOf(activity.web);
        web.getWebViewClient().onPageCommitVisible(activity.web, "about:blank");
        DravezaWebInterface page = (DravezaWebInterface) web.getJavascriptInterface(WebViewScripts.interfaceName);
        String name = String.valueOf(System.identityHashCode(activity.web));
        page.clickObject(name, "buy", 10, 10, 10, 10, 5, 5, 60, 20);
        page.setScreen(name, "checkout");
        page.setContent(name, "sku", "7");

        tap(activity, activity.shot);
        await("screenshot", 1);
        tap(activity, activity.close);
        await("close", 1);
        ExampleHost.waitFor("the close's callback", () -> activity.closed != null);

        for (Collector.Received received : Collector.received()) {
            System.out.println(received);
            if (received.data != null) {
                JSONObject data = new JSONObject(received.data.toString());
                // the device and app parts are the same in every request: shown with the open only
                if (!received.kind.equals("open")) {
                    data.remove("d");
                    data.remove("a");
                }
                System.out.println("    " + data);
            }
            for (JSONObject record : received.records) {
                System.out.println("      " + record);
            }
        }
        System.out.println("sessionClose reported: " + activity.closed);
    }
}
