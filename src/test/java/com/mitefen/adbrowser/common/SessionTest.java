package com.mitefen.adbrowser.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.common.network.StompService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.settings.profile.ActivityProfile;
import com.mitefen.adbrowser.view_ui.settings.version.ActivityVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.StompServer;

/** The signed-in session as a user lives it: live points, an access token that expires, a request that fails. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
    }

    private static void until(Screens screens, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            screens.run(50);
        }
    }

    private static String text(Screens screens, int id) {
        return ((TextView) screens.current().findViewById(id)).getText().toString();
    }

    @Test
    public void pointsThatTheServerCreditsShowOnTheOpenTabAsTheyArrive() throws Exception {
        StompService.getInstance().disconnect();   // a new process: no connection yet
        IntroTest.signedIn(ctx, "live@example.com");
        StompServer stomp = StompServer.server();
        int listening = stomp.subscribers("/user/info/adball");
        Screens screens = new Screens().launch(new Intent(ctx, ActivityMain.class)).run(1000);
        ((ActivityMain) screens.current()).onFragmentInteraction(510, "https://homesite.example/live");   // a bookmark opened
        screens.run(500);
        until(screens, () -> stomp.subscribers("/user/info/adball") > listening);

        // the user joins a news ad on another device: the server credits the points, and this screen hears of it
        ApiServer.server().credit("live@example.com", 10);
        String credited = String.format(ctx.getString(R.string.toast_added_point), "10");
        until(screens, () -> text(screens, R.id.web_point).equals(credited));
    }

    @Test
    public void anAccessTokenThatExpiresIsRenewedAndTheScreensRequestsRepeated() {
        IntroTest.signedIn(ctx, "expiring@example.com");
        ManagerPreference.setTokenRefreshing(ctx, true);   // left by a process killed while it refreshed
        Screens screens = IntroTest.start();
        screens.until(ActivityMain.class);
        String access = ManagerPreference.getTokenAccess(ctx);
        ApiServer.server().advance(ApiServer.ACCESS_TTL + 1);   // half an hour of browsing later

        screens.click(R.id.top_menu_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_base_first).performClick();   // my info
        screens.until(ActivityProfile.class);
        until(screens, () -> text(screens, R.id.profile_name).equals("expiring@example.com"));
        assertNotEquals(access, ManagerPreference.getTokenAccess(ctx));
    }

    @Test
    public void aFailedRequestShowsTheErrorPopupWhoseRetryRepeatsIt() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(NetworkService.API_URL_PROPERTY, "http://127.0.0.1:" + port + "/");   // the server is down
        Screens screens = new Screens().launch(new Intent(ctx, ActivityVersion.class));
        until(screens, () -> ShadowDialog.getLatestDialog().findViewById(R.id.popup_apierror_retry) != null);
        Dialog popup = ShadowDialog.getLatestDialog();

        new ApiServer().listen(port);   // and up again
        popup.findViewById(R.id.popup_apierror_retry).performClick();
        until(screens, () -> text(screens, R.id.version_latest_version).equals("v1.0.0"));
        assertTrue(!popup.isShowing());
    }
}
