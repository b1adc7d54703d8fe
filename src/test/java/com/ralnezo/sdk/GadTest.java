package com.ralnezo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.Screens;
import com.ralnezo.sdk.filter.Target;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.module.DebugServerController;
import com.ralnezo.sdk.repo.GadRepository;
import com.ralnezo.sdk.ui.GadActivity;
import com.ralnezo.sdk.ui.GadDialogActivity;
import com.ralnezo.sdk.ui.fragment.AdListFragment;
import com.ralnezo.sdk.ui.fragment.DetailFragment;
import com.ralnezo.sdk.ui.fragment.GadPerformFragment;
import com.ralnezo.sdk.ui.fragment.HelpDeskFragment;
import com.ralnezo.sdk.ui.fragment.InquiryFragment;
import com.ralnezo.sdk.ui.fragment.MissionListFragment;
import com.ralnezo.sdk.ui.fragment.RewardListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AdServer;

/** The ad SDK's jobs against the ad-server stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GadTest {
    AdServer server;
    Application app;
    Activity host;
    final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        System.setProperty("gad.server", server.listen());
        GadRepository.sInstance = null;
        DebugServerController.instance = null;
        DebugServerController.enabled = false;
        Gad.PROGRESS_ANIMATION = true;
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    <T> T await(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        data.observeForever(got::add);
        screens.until(() -> !got.isEmpty());
        return got.get(0);
    }

    <A extends Activity> A started(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    AdListFragment openList() {
        Gad.showAdList(host);
        GadActivity a = started(host, GadActivity.class);
        AdListFragment f = (AdListFragment) a.getSupportFragmentManager().findFragmentByTag("GadListFragment");
        screens.until(() -> f.ads != null);
        return f;
    }

    static List<String> keys(AdListFragment f) {
        List<String> keys = new ArrayList<>();
        for (Advertisement ad : f.adapter.ads) {
            keys.add(ad.getKey());
        }
        return keys;
    }

    static RecyclerView.ViewHolder row(AdListFragment f, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return f.binding.adList.findViewHolderForAdapterPosition(position);
    }

    GadPerformFragment perform(GadDialogActivity d) {
        screens.until(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GadPerformFragment);
        return (GadPerformFragment) d.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void initAndUserInfoTargetTheList() {
        Gad.init(app, "media", "u1");
        assertTrue(GadRepository.getInstance().isValid());
        Gad.setUserInfo("F", 25);
        assertEquals(Arrays.asList("visit", "review", "women20", "visit2"), keys(openList()));
        Gad.setUserInfo("M", 25);
        assertEquals(Arrays.asList("visit", "review", "visit2"), keys(openList()));
    }

    @Test
    public void showAdListWithEmptyStateAndLinks() {
        Gad.init(app, "media", "u1");
        AdListFragment f = openList();
        GadActivity a = (GadActivity) f.requireActivity();
        assertEquals(View.GONE, a.binding.progress.getVisibility());
        assertEquals(View.GONE, f.binding.descEmpty.getVisibility());

        f.binding.policy.performClick();
        assertEquals("https://api.adsdk.example/page/policy.html", shadowOf(a).getNextStartedActivity().getDataString());
        f.binding.homePage.performClick();
        assertEquals("http://adsdk.example/", shadowOf(a).getNextStartedActivity().getDataString());
        f.binding.help.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HelpDeskFragment);

        server.ads.clear();
        AdListFragment empty = openList();
        assertEquals(View.VISIBLE, empty.binding.descEmpty.getVisibility());
    }

    @Test
    public void tapJoinAndCompleteHidesTheAdAndItsGroup() {
        Gad.init(app, "media", "u1");
        AdListFragment f = openList();
        row(f, 0).itemView.performClick();
        GadDialogActivity d = started(f.requireActivity(), GadDialogActivity.class);
        DetailFragment detail = (DetailFragment) d.getSupportFragmentManager().findFragmentByTag("GadDetailActivity");
        screens.until(() -> detail.advertisement != null);
        assertEquals("쇼핑몰 방문하기", detail.binding.top.title.getText().toString());

        detail.binding.join.performClick();
        GadPerformFragment p = perform(d);
        assertTrue(GadRepository.getInstance().getLocalMissionList().getValue().contains("visit"));
        screens.until(() -> server.calls.contains("POST action"));
        p.performBinding.complete.performClick();
        screens.until(d::isFinishing);
        screens.until(() -> keys(f).equals(Arrays.asList("review")));
        assertTrue(server.logs.contains("detail visit"));
    }

    @Test
    public void embeddedListKeepsTheHostsFilters() {
        Gad.init(app, "media", "u1");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdListFragment f = (AdListFragment) Gad.getAdListFragment(a,
                ads -> { ads.removeIf(ad -> ad.getPoint() < 150); return ads; });
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        screens.until(() -> f.ads != null);
        assertEquals(Arrays.asList("review", "visit2"), keys(f));

        f.binding.help.performClick();
        assertEquals("GadHelpDeskFragment", shadowOf(a).getNextStartedActivity().getStringExtra("destination"));
    }

    @Test
    public void joinJoinsAtOnceAndGoDetailWaits() {
        Gad.init(app, "media", "u1");
        Gad.join(host, "visit");
        GadDialogActivity d = started(host, GadDialogActivity.class);
        assertEquals("visit", perform(d).viewModel.advertisement.getKey());
        assertTrue(GadRepository.getInstance().isApiMode());

        Gad.goDetail(host, "review");
        GadDialogActivity d2 = started(host, GadDialogActivity.class);
        DetailFragment detail = (DetailFragment) d2.getSupportFragmentManager().findFragmentByTag("GadDetailActivity");
        screens.until(() -> detail.advertisement != null);
        assertEquals("review", detail.advertisement.getKey());
        assertEquals(1, Collections.frequency(server.calls, "POST join"));
    }

    @Test
    public void missionPerformAsksBeforeQuittingThenSubmits() {
        Gad.init(app, "media", "u1");
        Gad.join(host, "review");
        GadDialogActivity d = started(host, GadDialogActivity.class);
        GadPerformFragment p = perform(d);
        LiveData<ArrayList<String>> missions = GadRepository.getInstance().getLocalMissionList();
        assertTrue(missions.getValue().contains("review"));

        d.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.gad_msg_quit_mission), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DetailFragment);
        assertFalse(missions.getValue().contains("review"));

        DetailFragment detail = (DetailFragment) d.getSupportFragmentManager().findFragmentById(R.id.fragment);
        screens.until(() -> detail.advertisement != null);
        detail.join();
        GadPerformFragment again = perform(d);
        again.missionBinding.submit.performClick();
        assertEquals(app.getString(R.string.hint_input_text), ShadowToast.getTextOfLatestToast());
        again.missionBinding.datum.setText("리뷰를 썼습니다");
        again.missionBinding.submit.performClick();
        screens.until(d::isFinishing);
        assertTrue(missions.getValue().contains("review"));
    }

    @Test
    public void helpDeskInquiriesMissionsAndRewards() throws Exception {
        Gad.init(app, "media", "u1");
        GadRepository repo = GadRepository.getInstance();
        String tid = await(repo.checkJoin("visit", null, null)).getJoin().getTid();
        await(repo.action("open", "visit"));
        assertEquals(0, await(repo.requestComplete("visit", tid)).getCode());
        String missionTid = await(repo.checkJoin("review", null, null)).getJoin().getTid();
        assertEquals(0, await(repo.submitMission("review", "done", missionTid, null)).getCode());

        GadActivity a = openHelpDesk();
        MissionListFragment m = find(a, MissionListFragment.class);
        RewardListFragment r = find(a, RewardListFragment.class);
        InquiryFragment i = find(a, InquiryFragment.class);
        screens.until(() -> m.adapter.missions != null && r.adapter.rewards != null && i.questions.size() == 4);
        assertEquals(1, m.adapter.missions.size());
        assertEquals("visit", r.adapter.rewards.get(0).getAdvertisement().getKey());

        // with an image: the picked one is scaled to 800 px on its longer side
        File png = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        i.binding.spinnerQuestion.getListView().performItemClick(null, 1, 1);
        assertEquals("visit", i.selectedQuestion.join.getAdvertisement().getKey());
        i.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(800, i.selectedImage.getWidth());
        i.binding.edit.setText("포인트가 없어요");
        i.binding.inquire.performClick();
        screens.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue((Integer) server.inquiries.get(0).get("image") > 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        screens.until(a::isFinishing);

        // without an image
        InquiryFragment plain = find(openHelpDesk(), InquiryFragment.class);
        screens.until(() -> plain.questions.size() == 4);
        plain.binding.spinnerQuestion.getListView().performItemClick(null, 1, 1);
        plain.binding.edit.setText("다시 문의합니다");
        plain.binding.inquire.performClick();
        screens.until(() -> server.inquiries.size() == 2);
        assertEquals(0, server.inquiries.get(1).get("image"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // decodes as a device does
    public void aPickedFileThatIsNoImageIsToldAndNotKept() throws Exception {
        Gad.init(app, "media", "u1");
        InquiryFragment i = find(openHelpDesk(), InquiryFragment.class);
        File text = new File(app.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        i.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(i.selectedImage);
        assertEquals("이미지를 가져올 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    GadActivity openHelpDesk() {
        Intent intent = new Intent(host, GadActivity.class).putExtra(Gad.EXTRA_DESTINATION, "GadHelpDeskFragment");
        GadActivity a = Robolectric.buildActivity(GadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static <T> T find(GadActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {   // the help desk's pages
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void debugServerSwitchesTheService() throws Exception {
        AdServer debug = new AdServer();
        System.setProperty("gad.debugServer", debug.listen());
        try {
            Gad.init(app, "media", "u1");
            Gad.useDebugServer(app, true);
            await(GadRepository.getInstance().getAdvertisements());
            assertTrue(debug.calls.contains("GET ads"));
            assertFalse(server.calls.contains("GET ads"));
        } finally {
            debug.stop();
        }
    }

    @Test
    public void progressAnimationFollowsTheSetting() {
        Gad.setProgressAnimation(false);
        GadActivity off = Robolectric.buildActivity(GadActivity.class).setup().get();
        assertNull(off.binding.progress.getDrawable());
        Gad.setProgressAnimation(true);
        GadActivity on = Robolectric.buildActivity(GadActivity.class).setup().get();
        assertTrue(((AnimationDrawable) on.binding.progress.getDrawable()).isRunning());
    }

    // rules the jobs rest on

    @Test
    public void targetMatchesGenderAndAgeRange() {
        Target ad = new Target("F", 0);
        ad.minAge = 20;
        ad.maxAge = 29;
        assertTrue(ad.isValid(new Target("f", 20)));
        assertFalse(ad.isValid(new Target("M", 25)));
        assertFalse(ad.isValid(new Target("F", 30)));
        assertFalse(ad.isValid(null));
        assertTrue(new Target(null, 0).isValid(new Target("M", 99)));
    }

    @Test
    public void localListsSurviveInitAndFollowTheServerCodes() {
        Gad.init(app, "media", "u1");
        GadRepository repo = GadRepository.getInstance();
        String tid = await(repo.checkJoin("visit", null, null)).getJoin().getTid();
        assertEquals(32, await(repo.requestComplete("visit", tid)).getCode());
        assertTrue(repo.getLocalCompleteList().getValue().isEmpty());
        await(repo.action("open", "visit"));
        assertEquals(0, await(repo.requestComplete("visit", tid)).getCode());
        assertEquals(22, await(repo.checkJoin("visit2", null, null)).getCode());
        assertEquals(1, await(repo.checkJoin("visit", null, null)).getJoin().getStatus());
        repo.missionInProgress("review");
        repo.missionInProgress("visit2");
        repo.resetMissionProgress("visit2");

        Gad.init(app, "media", "u1");
        assertEquals(Arrays.asList("visit", "visit2"), repo.getLocalJoinList().getValue());
        assertEquals(Arrays.asList("visit"), repo.getLocalCompleteList().getValue());
        assertEquals(Arrays.asList("shop"), repo.getLocalParticipationList().getValue());
        assertEquals(Arrays.asList("review"), repo.getLocalMissionList().getValue());
    }

    @Test
    public void inProgressMarksFollowEveryMissionListChange() {
        Gad.init(app, "media", "u1");
        AdListFragment f = openList();
        GadRepository repo = GadRepository.getInstance();
        String[] changes = {"+visit", "+review", "-visit", "+visit"};
        for (String change : changes) {
            if (change.startsWith("+")) repo.missionInProgress(change.substring(1));
            else repo.resetMissionProgress(change.substring(1));
            List<String> inProgress = repo.getLocalMissionList().getValue();
            for (int i = 0; i < f.adapter.getItemCount(); i++) {
                View state = ((com.ralnezo.sdk.ui.adpater.AdListAdapter.AdViewHolder) row(f, i)).binding.state;
                assertEquals(change + " row " + i, inProgress.contains(f.adapter.ads.get(i).getKey()), state.getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void listErrorsAreToldToTheUser() {
        Gad.init(app, "", "u1");
        Gad.showAdList(host);
        started(host, GadActivity.class);
        screens.until(() -> "media key missing".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("gad.server", "http://127.0.0.1:1/");
        DebugServerController.instance = null;
        Gad.init(app, "media", "u1");
        Gad.showAdList(host);
        started(host, GadActivity.class);
        screens.until(() -> app.getString(R.string.error_msg_get_advertisements).equals(ShadowToast.getTextOfLatestToast()));
    }
}
