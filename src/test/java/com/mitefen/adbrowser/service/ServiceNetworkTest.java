package com.mitefen.adbrowser.service;

import static com.mitefen.adbrowser.MainThread.await;
import static com.mitefen.adbrowser.MainThread.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseConstant;
import com.mitefen.adbrowser.common.BaseResponse;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.network.GoogleSearchService;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.model.request.ReqPageJoin;
import com.mitefen.adbrowser.model.settings.AlarmSetting;
import com.mitefen.adbrowser.model.settings.Lotto;
import com.mitefen.adbrowser.model.settings.ReqAlarmSetting;
import com.mitefen.adbrowser.model.settings.UserInfo;
import com.mitefen.adbrowser.model.settings.Version;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.ApiServer;
import standin.SuggestServer;

/** The services against the stand-ins of the API server and of the search suggestions. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNetworkTest {
    private Context ctx;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkService.API_URL_PROPERTY, ApiServer.start());
        System.setProperty(GoogleSearchService.SEARCH_URL_PROPERTY, SuggestServer.start());
        server = ApiServer.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** What the sign-in pages leave behind: the user's tokens in the preferences. */
    private void signIn(String name) {
        Object[] tokens = server.login(name, "EMAIL");
        ManagerPreference.setTokenAccess(ctx, (String) tokens[0]);
        ManagerPreference.setTokenRefresh(ctx, (String) tokens[1]);
    }

    private UserInfo userInfo() {
        CompletableFuture<UserInfo> info = new CompletableFuture<>();
        new ServiceUser(ctx).getUserInfo(info::complete, e -> info.completeExceptionally(new AssertionError(e.errorCode)));
        return await(info);
    }

    @Test
    public void versionAndAutoLogin() {
        CompletableFuture<Version> version = new CompletableFuture<>();
        ServiceSetting setting = new ServiceSetting(ctx);
        setting.getVersion(version::complete, null);
        assertEquals("1.0.0", await(version).lastVersionInfo.appVer);
        assertNull(version.join().forceVersionInfo);

        String refresh = (String) server.login("auto@example.com", "EMAIL")[1];
        CompletableFuture<JwtToken> renewed = new CompletableFuture<>();
        setting.autoLogin(refresh, (ok, token) -> renewed.complete(token));
        assertNotEquals(refresh, await(renewed).refreshToken);
        // the used refresh token is retired
        CompletableFuture<Boolean> again = new CompletableFuture<>();
        setting.autoLogin(refresh, (ok, token) -> again.complete(ok && token != null));
        assertFalse(await(again));
    }

    @Test
    public void userSettingsAndLotto() {
        signIn("user@example.com");
        ServiceUser user = new ServiceUser(ctx);
        CompletableFuture<Boolean> gender = new CompletableFuture<>(), birth = new CompletableFuture<>();
        user.setUserGender("F", gender::complete, null);
        user.setUserBirthYear("1985", birth::complete, null);
        assertTrue(await(gender) && await(birth));
        UserInfo info = userInfo();
        assertEquals("F", info.gender);
        assertEquals("1985", info.birthYear);
        assertEquals("EMAIL", info.userJoins.get(0).joinType);

        CompletableFuture<ModelError> refused = new CompletableFuture<>();
        user.setUserGender("X", ok -> refused.complete(null), refused::complete);
        assertEquals(BaseConstant.NETWORK_RESPONSE_FAIL, (int) await(refused).errorCode);

        ServiceSetting setting = new ServiceSetting(ctx);
        CompletableFuture<ReqAlarmSetting> set = new CompletableFuture<>();
        setting.setAlarmsSetting(new ReqAlarmSetting("PROMOTION", true), set::complete, null);
        await(set);
        CompletableFuture<List<AlarmSetting>> alarms = new CompletableFuture<>();
        setting.getAlarmsSettingLookup(alarms::complete, null);
        assertEquals("Y", await(alarms).stream().filter(a -> a.alramTypeCd.equals("PROMOTION")).findFirst().get().useYn);

        // the caller passes (old token, new token)
        user.setDeviceToken("old-token", "new-token");
        long end = System.currentTimeMillis() + 5000;
        while (server.pushToken("user@example.com") == null && System.currentTimeMillis() < end) settle(20);
        assertEquals("new-token", server.pushToken("user@example.com"));

        CompletableFuture<Lotto> lotto = new CompletableFuture<>();
        setting.getLottoProgress(lotto::complete, null);
        assertTrue(await(lotto).lottoRound >= 1 && lotto.join().entryEndDate.after(lotto.join().entryStartDate));
    }

    @Test
    public void newsAdsAndPoints() {
        ServiceAd serviceAd = new ServiceAd(ctx);
        CompletableFuture<Object[]> page2 = new CompletableFuture<>();
        serviceAd.getAds(2, 10, (pagination, ads) -> page2.complete(new Object[]{pagination, ads}), null);
        BaseResponse.Pagination pagination = (BaseResponse.Pagination) await(page2)[0];
        List<Ad> ads = (List<Ad>) page2.join()[1];
        assertEquals(2, pagination.page);
        assertEquals(pagination.totalCount - 10, ads.size());

        signIn("points@example.com");
        CompletableFuture<Integer> joined = new CompletableFuture<>(), viewed = new CompletableFuture<>();
        serviceAd.setNewsjoin(new ReqPageJoin(ads.get(0).nid, "MAIN_BOTTOM"), joined::complete);
        assertEquals(10, (int) await(joined));
        CompletableFuture<Integer> joinedAgain = new CompletableFuture<>();
        serviceAd.setNewsjoin(new ReqPageJoin(ads.get(0).nid, "MAIN_BOTTOM"), joinedAgain::complete);
        serviceAd.setPagejoin(viewed::complete);
        int viewPoints = await(viewed);
        settle(200);
        assertFalse("a news ad pays once", joinedAgain.isDone());
        assertEquals(10 + viewPoints, (int) userInfo().userAdball.adballPoint);
    }

    @Test
    public void suggestionsAndSearchUrl() {
        CompletableFuture<Object[]> suggest = new CompletableFuture<>();
        new ServiceSearchGoogle(ctx).getAutoCompletes("Wea", (q, list) -> suggest.complete(new Object[]{q, list}));
        assertEquals("Wea", await(suggest)[0]);
        assertEquals(List.of("weather", "weather today"), suggest.join()[1]);

        ManagerPreference.setSettingsSearchEngine(ctx, "NAVER");
        assertEquals("https://m.search.naver.com/search.naver?sm=mtp&where=m&query=a+b", BaseUtil.getSearchUrl(ctx, "a b"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndBothRequestsRepeated() {
        signIn("expired@example.com");
        String access = ManagerPreference.getTokenAccess(ctx);
        server.advance(ApiServer.ACCESS_TTL + 1);
        CompletableFuture<UserInfo> first = new CompletableFuture<>(), second = new CompletableFuture<>();
        new ServiceUser(ctx).getUserInfo(first::complete, e -> first.completeExceptionally(new AssertionError(e)));
        new ServiceSetting(ctx).getLottoProgress(l -> second.complete(null), e -> second.completeExceptionally(new AssertionError(e)));
        assertEquals("expired@example.com", await(first).userId);
        await(second);
        assertNotEquals(access, ManagerPreference.getTokenAccess(ctx));
        assertFalse(ManagerPreference.getTokenRefreshing(ctx));
    }

    @Test
    public void expiredRefreshTokenEndsInTheErrorCallback() {
        signIn("gone@example.com");
        server.advance(ApiServer.REFRESH_TTL + 1);
        CompletableFuture<ModelError> error = new CompletableFuture<>();
        new ServiceUser(ctx).getUserInfo(info -> error.completeExceptionally(new AssertionError("answered")), error::complete);
        assertNull(await(error));
        assertFalse(ManagerPreference.getTokenRefreshing(ctx));
    }

    @Test
    public void errorHandlerSortsTransportFailures() throws Exception {
        String[][] cases = {
                {SuggestServer.start(), "404"},          // an HTTP error other than 401
                {"http://no-such-host.invalid/", "9998"}, // unknown host
                {"http://127.0.0.1:1/", "9999"},         // anything else (connection refused)
        };
        try {
            for (String[] c : cases) {
                System.setProperty(NetworkService.API_URL_PROPERTY, c[0]);
                CompletableFuture<ModelError> error = new CompletableFuture<>();
                new ServiceSetting(ctx).getVersion(v -> error.completeExceptionally(new AssertionError(c[0])), error::complete);
                assertEquals(c[0], Integer.valueOf(c[1]), await(error).errorCode);
            }
        } finally {
            System.setProperty(NetworkService.API_URL_PROPERTY, ApiServer.start());
        }
    }

    @Test
    public void aClearedTokenReadBackFromDiskSendsNoAuthorization() {
        // after a restart the cleared token is a new "" object, not the literal
        ManagerPreference.setTokenAccess(ctx, new String(""));
        CompletableFuture<List<Ad>> ads = new CompletableFuture<>();
        new ServiceAd(ctx).getAds(1, 10, (p, list) -> ads.complete(list), e -> ads.completeExceptionally(new AssertionError(e)));
        assertEquals(10, await(ads).size());
    }
}
