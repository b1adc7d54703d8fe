/*
 * Base for services that build request headers, turn request failures into ModelError values and
 * renew login tokens. getHeader builds the common headers from stored preferences, and
 * getHeaderToken adds a Bearer token to them. errorHandler maps a Throwable to an error code; on
 * the auth-required code it calls refreshToken instead of the error callback. refreshToken blocks
 * concurrent renewals with a flag kept through ManagerPreference, calls the refresh endpoint and
 * saves the new tokens via refreshComplete, which also notifies listener. Network and preference
 * calls need the Context constructor, since the no-argument one leaves context and
 * networkInterface null.
 */
package com.mitefen.adbrowser.common;

import android.content.Context;

import com.mitefen.adbrowser.common.network.NetworkInterface;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.request.ReqRefresh;
import com.auth0.android.jwt.JWT;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 서비스 기본 클래스
 */
public class BaseService {
    protected Context context;
    protected NetworkInterface networkInterface;

    /**
     * Notified by refreshComplete after a successful renewal, only when refresh is true and a
     * listener is set.
     */
    public OnTokenExpiredListener listener;

    public BaseService() {
    }

    public BaseService(Context context) {
        this.context = context;
        // Each service instance builds its own API client here.
        networkInterface = new NetworkService().create();
    }

    /**
     * getHeader
     * 공통 헤더:
     * @return
     */
    protected Map<String, String> getHeader() {
        String lang = ManagerPreference.getLocale(context);
        String isADBrowser = ManagerPreference.getDefaultBrowserIsADBrowser(context);

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Os", "AOS");    //디바이스 타입
        header.put("Ver", BaseUtil.getAppVersionName(context)); //A.B.C 버전
        // An empty stored locale falls back to Korean, so LangCd is never blank.
        header.put("LangCd", lang.equals("") ? "ko" : lang);
        header.put("Platform", "ADBROWSER");
        // Sends the stored default-browser flag string as is.
        header.put("Default", isADBrowser);

        return header;
    }


    /**
     * getHeaderToken
     * 공통 헤더: 토큰 추가
     * @return
     */
    protected Map<String, String> getHeaderToken() {
        Map<String, String> header = getHeader();
        // Overwrites the plain Content-Type from getHeader with one that names the charset.
        header.put("Content-Type", "application/json; charset=utf-8");
        header.put("Accept", "application/json");
        String accessToken = ManagerPreference.getTokenAccess(context);
        // Authorization is left out when no access token is stored, so the request goes out
        // unauthenticated.
        if (accessToken != null && !accessToken.equals("")){
            header.put("Authorization", "Bearer " + accessToken);
        }

        return header;
    }


    /**
     * 에러 핸들러
     * @param errorMethod
     * @param throwable
     * @param onRefresh
     */
    protected void errorHandler(String refreshToken, BaseUtil.PredicateOne<ModelError> errorMethod, Throwable throwable, BaseUtil.PredicateOne<Boolean> onRefresh) {
        // Starts from code 0 and is always overwritten by one of the branches below.
        ModelError error = new ModelError(0);

        // Compares exact classes, so a subclass of these exceptions falls through to the generic
        // 9999 branch.
        if (throwable.getClass().equals(HttpException.class)) {
            HttpException httpError = (HttpException) throwable;
            error.errorCode = httpError.code();
            error.errorMessage = httpError.message();
            try {
                error.errorBody = httpError.response().errorBody().string();
            } catch (IOException e) {
                error.errorBody = "";
            }
        } else if (throwable.getClass().equals(UnknownHostException.class)) {
            // Unknown host and socket timeout share code 9998 and the same connectivity message.
            error.errorCode = 9998;
            error.errorMessage = "네트워크 상태를 확인후 다시 시작해주세요.";
        } else if (throwable.getClass().equals(SocketTimeoutException.class)) {
            error.errorCode = 9998;
            error.errorMessage = "네트워크 상태를 확인후 다시 시작해주세요.";
        } else {
            error.errorCode = 9999;
            error.errorMessage = throwable.getMessage();
        }

        // An auth-required response does not reach errorMethod directly; errorMethod is passed on
        // and runs only if the refresh call itself fails.
        if (error.errorCode.equals(BaseConstant.NETWORK_RESPONSE_AUTH_REQUIRED)) {
            refreshToken(refreshToken, onRefresh, errorMethod);
        } else {
            if (errorMethod != null) {
                errorMethod.run(error);
            }
        }
    }


    private boolean isRefreshing = false;

    /**
     * refreshToken
     * 리플레쉬 토큰
     * @param refreshToken
     * @param onRefresh
     */
    public void refreshToken(String refreshToken, BaseUtil.PredicateOne<Boolean> onRefresh, BaseUtil.PredicateOne<ModelError> onError) {
        // If the stored refresh token differs from the one the failed call used, the tokens have
        // already changed, so the caller is told to retry at once. refreshToken must not be null
        // here.
        String currentToken = ManagerPreference.getTokenRefresh(context);
        if (!refreshToken.equals(currentToken)) {
            onRefresh.run(true);
            return;
        }

        // While another renewal is in progress, this waits 500 ms and then asks the caller to
        // retry, instead of starting a second refresh.
        boolean isTokenRefreshing = ManagerPreference.getTokenRefreshing(context);
        if (isTokenRefreshing) {
            BaseUtil.runTimer(500, TimeUnit.MILLISECONDS, () -> {
                onRefresh.run(true);
            });
        } else {
            // Set before the request and cleared on both success and failure, so the flag does not
            // stay set after a finished call.
            ManagerPreference.setTokenRefreshing(context, true);
            ReqRefresh reqRefresh = new ReqRefresh(currentToken);
            networkInterface.apiAuthRefresh(getHeaderToken(), reqRefresh)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // response.data is converted to JwtToken through a JSON round trip; see
                    // getDataFromObject.
                    JwtToken token = (JwtToken) getDataFromObject(response.data, new TypeToken<JwtToken>() {}.getType());
                    refreshComplete(token, true);
                    ManagerPreference.setTokenRefreshing(context, false);
                    onRefresh.run(true);
                }, (throwable) -> {
                    // On failure onError gets null, not a ModelError, so handlers must allow for a
                    // null argument.
                    ManagerPreference.setTokenRefreshing(context, false);
                    if (onError != null) {
                        onError.run(null);
                    }
                });
        }
    }


    /**
     * refreshComplete
     * 리플레쉬 토큰 갱신 완료
     * - token 재설정
     * - listener 전파
     */
    public synchronized void refreshComplete(JwtToken token, boolean refresh) {
        // A null token stores empty strings, which clears both saved tokens.
        String accessToken = "";
        String refreshToken = "";
        if (token != null ) {
            accessToken = token.accessToken;
            refreshToken = token.refreshToken;
        }
        ManagerPreference.setTokenAccess(context, accessToken);
        ManagerPreference.setTokenRefresh(context, refreshToken);
        if (refresh && listener != null) {
            listener.onTokenExpiredListener();
        }
    }


    /**
     * OnTokenExpiredListener
     * - 토큰이 만료된 경우
     */
    public interface OnTokenExpiredListener {
        void onTokenExpiredListener();
    }


    /**
     * getJwtUserNo
     * JWT 에서 번호 추출
     * @param token
     * @return
     */
    protected int getJwtUserNo(String token) {
        // Reads the integer claim "no" from the token payload.
        JWT jwt = new JWT(token);
        return jwt.getClaim("no").asInt();
    }


    /**
     * getJwtSub
     * jwt 에서 subject 추출
     * @param token
     * @return
     */
    protected String getJwtSub(String token) {
        JWT jwt = new JWT(token);
        return jwt.getSubject();
    }


    /**
     * getDeviceToken
     *
     * @param successMethod
     */
    public void getDeviceToken(BaseUtil.PredicateOne<String> successMethod) {
        // successMethod is called exactly once: with the token on success, or with an empty string
        // if the task failed.
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        successMethod.run("");
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    Dlog.d(token);

                    // send token to success method
                    successMethod.run(token);
                }
            });
    }



    /**
     * json 파싱
     * @param data
     * @param type
     * @return
     */
    protected Object getDataFromObject(Object data, Type type) {
        // Serializes data back to JSON and parses it as type, so a loosely typed response field,
        // such as a Gson map, becomes the requested class.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), type);
    }
}
