package com.mitefen.adbrowser.common;

import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.network.StompService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.settings.profile.ActivityProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.StompServer;

/** The signed-in session as a user lives it: live points, an access token that expires. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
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
        screens.until(() -> stomp.subscribers("/user/info/adball") > listening);

        // the user joins a news ad on another device: the server credits the points, and this screen hears of it
        ApiServer.server().credit("live@example.com", 10);
        String credited = String.format(ctx.getString(R.string.toast_added_point), "10");
        screens.until(() -> text(screens, R.id.web_point).equals(credited));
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
        // both of the screen's requests are repeated: the user's info and the lotto round
        screens.until(() -> text(screens, R.id.profile_name).equals("expiring@example.com")
                && !text(screens, R.id.profile_winnings_times).isEmpty());
        assertNotEquals(access, ManagerPreference.getTokenAccess(ctx));
    }
}
