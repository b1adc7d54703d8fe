package com.mitefen.adbrowser.manager.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.view_ui.intro.ActivityIntro;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.main.FragmentWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ApiServer;

/** What comes from outside: push messages and the device's push token (ManagerFCM), links and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ExternalTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
    }

    /** Runs until the main screen shows a tab with the given page (10 s at most). */
    private static void showsTab(Screens screens, String url) {
        screens.until(() -> screens.current() instanceof ActivityMain && ((ActivityMain) screens.current()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof FragmentWeb && f.isVisible() && url.equals(((FragmentWeb) f).getCurrentUrl())));
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensItsPageInANewTab() throws Exception {
        IntroTest.signedIn(ctx, "push@example.com");
        Screens screens = new Screens().launch(new Intent(ctx, ActivityMain.class)).run(500);

        ManagerFCM fcm = Robolectric.buildService(ManagerFCM.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("adbrowser@fcm.googleapis.com")
                .addData("af-uinstall-tracking", "1").build());   // dropped
        fcm.onMessageReceived(new RemoteMessage.Builder("adbrowser@fcm.googleapis.com")
                .addData("title", "Weekly draw").addData("body", "The prize is up").addData("url", "https://homesite.example/draw").build());
        fcm.onMessageReceived(new RemoteMessage.Builder("adbrowser@fcm.googleapis.com")   // a second one, before the tap
                .addData("title", "New round").addData("body", "Join now").addData("url", "https://homesite.example/round").build());
        List<Notification> shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(ctx.getString(R.string.default_notification_channel_id), shown.get(0).getChannelId());
        assertEquals("New round", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        shown.get(0).contentIntent.send();   // the user taps it
        showsTab(screens, "https://homesite.example/round");
    }

    @Test
    public void theDeviceTokenThatFirebaseHandsOverIsRegisteredForTheUser() {
        IntroTest.signedIn(ctx, "device@example.com");
        Robolectric.buildService(ManagerFCM.class).create().get().onNewToken("token-1");
        new Screens().until(() -> ApiServer.server().pushToken("device@example.com") != null);
        assertEquals("token-1", ApiServer.server().pushToken("device@example.com"));
    }

    @Test
    public void aPushWhoseImageCannotBeLoadedIsShownWithoutIt() throws Exception {
        Robolectric.buildService(ManagerFCM.class).create().get().onMessageReceived(new RemoteMessage.Builder("adbrowser@fcm.googleapis.com")
                .addData("title", "Weekly draw").addData("body", "The prize is up").addData("img", ApiServer.start() + "images/none.png").build());
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        new Screens().until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Weekly draw", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aDeviceTokenHandedOverAfterTheAccessTokenExpiredIsRegisteredAfterTheRefresh() {
        IntroTest.signedIn(ctx, "late-device@example.com");
        ApiServer.server().advance(ApiServer.ACCESS_TTL + 1);
        Robolectric.buildService(ManagerFCM.class).create().get().onNewToken("token-2");
        new Screens().until(() -> "token-2".equals(ApiServer.server().pushToken("late-device@example.com")));
    }

    @Test
    public void linksAndShortcutsOpenInANewTabWhetherTheMainScreenRunsOrNot() {
        IntroTest.signedIn(ctx, "links@example.com");
        ActivityMain.sIsMainOn = false;   // a new process: no main screen runs
        Screens screens = new Screens().launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://homesite.example/a"))
                .setClass(ctx, ActivityBrowser.class));
        showsTab(screens, "https://homesite.example/a");   // through the intro: the main screen was not running

        ActivityMain first = (ActivityMain) screens.current();
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://homesite.example/b")).setClass(ctx, ActivityBrowser.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        showsTab(screens, "https://homesite.example/b");
        assertTrue(first.isDestroyed());   // the running main screen made way for a new one

        // a shortcut on the home screen, as the main screen pins it
        ctx.startActivity(new Intent(ctx, ActivityExternal.class).setAction(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("contentURL", "https://homesite.example/c"));
        showsTab(screens, "https://homesite.example/c");
        assertEquals(1, screens.passed().stream().filter(a -> a instanceof ActivityIntro).count());
    }
}
