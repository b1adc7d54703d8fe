package com.mitefen.adbrowser.service;

import static com.mitefen.adbrowser.MainThread.await;
import static com.mitefen.adbrowser.MainThread.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseConstant;
import com.mitefen.adbrowser.common.BaseService;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.model.request.ReqPageJoin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.ApiServer;
import standin.SuggestServer;

/** The services' rules against the stand-in of the API server, below what the screens' tests reach. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNetworkTest {
    private Context ctx;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkService.API_URL_PROPERTY, ApiServer.start());
        server = ApiServer.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** What the sign-in pages leave behind: the user's tokens in the preferences. */
    private void signIn(String name) {
        Object[] tokens = server.login(name, "EMAIL");
        ManagerPreference.setTokenAccess(ctx, (String) tokens[0]);
        ManagerPreference.setTokenRefresh(ctx, (String) tokens[1]);
    }

    @Test
    public void userSettingsAndLotto() {
        // a reply that comes but refuses the change goes to the error callback alone
        signIn("user@example.com");
        CompletableFuture<ModelError> refused = new CompletableFuture<>();
        new ServiceUser(ctx).setUserGender("X", ok -> refused.complete(null), refused::complete);
        assertEquals(BaseConstant.NETWORK_RESPONSE_FAIL, (int) await(refused).errorCode);
    }

    @Test
    public void newsAdsAndPoints() {
        ServiceAd serviceAd = new ServiceAd(ctx);
        CompletableFuture<List<Ad>> ads = new CompletableFuture<>();
        serviceAd.getAds(1, 10, (pagination, list) -> ads.complete(list), null);
        ReqPageJoin join = new ReqPageJoin(await(ads).get(0).nid, "MAIN_BOTTOM");

        signIn("points@example.com");
        CompletableFuture<Integer> joined = new CompletableFuture<>(), joinedAgain = new CompletableFuture<>();
        serviceAd.setNewsjoin(join, joined::complete);
        assertEquals(10, (int) await(joined));
        serviceAd.setNewsjoin(join, joinedAgain::complete);
        settle(500);
        assertFalse("a news ad pays once", joinedAgain.isDone());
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
        // an unknown host: what the lookup throws, handed over here, as a real lookup would ask the network's name service
        CompletableFuture<ModelError> unknown = new CompletableFuture<>();
        new BaseService(ctx) {{
            errorHandler("", unknown::complete, new UnknownHostException("nowhere.example"), null);
        }};
        assertEquals(9998, (int) unknown.join().errorCode);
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
