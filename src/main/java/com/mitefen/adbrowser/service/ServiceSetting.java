/*
 * Makes account and settings calls to the backend through the inherited network interface:
 * refresh-token login, login, WeChat code exchange, app version, lotto progress, and alarm
 * settings. Each call runs on io and delivers its result on the main thread. autoLogin and login
 * report failure directly as false or null. getWeChatToken sends failures to its error callback.
 * getVersion and the lotto and alarm calls read the stored refresh token first and, on a transport
 * error, give it to errorHandler with a lambda that repeats the same call.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseConstant;
import com.mitefen.adbrowser.common.BaseService;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.manager.wechat.WeChat;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.request.ReqCode;
import com.mitefen.adbrowser.model.request.ReqLogin;
import com.mitefen.adbrowser.model.request.ReqRefresh;
import com.mitefen.adbrowser.model.settings.AlarmSetting;
import com.mitefen.adbrowser.model.settings.Lotto;
import com.mitefen.adbrowser.model.settings.ReqAlarmSetting;
import com.mitefen.adbrowser.model.settings.Version;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServiceSetting extends BaseService {

    public ServiceSetting(Context context) {
        super(context);
    }

    /**
     * The refresh token goes in the request body. An unsuccessful response and a transport error
     * both give (false, null).
     */
    public void autoLogin(String refreshToken, BaseUtil.PredicateTwo<Boolean, JwtToken> callback) {
        ReqRefresh params = new ReqRefresh(refreshToken);
        networkInterface.apiAuthRefresh(getHeaderToken(), params).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) {
                        JwtToken token = (JwtToken) getDataFromObject(response.data, new TypeToken<JwtToken>(){}.getType());
                        callback.run(true, token);
                    }
                    else callback.run(false, null);
                }, e -> callback.run(false, null));
    }

    /**
     * Signs a user in with a name and its kind (POST /auth/login); the callback gets null when that fails.
     */
    public void login(ReqLogin params, BaseUtil.PredicateOne<JwtToken> callback) {
        // Unlike the other calls, no header is passed. A successful response is parsed into a
        // JwtToken with getDataFromObject.
        networkInterface.test(params).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.run(response.success
                        ? (JwtToken) getDataFromObject(response.data, new TypeToken<JwtToken>(){}.getType()) : null),
                        e -> callback.run(null));
    }

    /**
     * Exchanges the auth code that WeChat handed back for WeChat's access token and the user's openid. WeChat
     * answers a bad code with an error object, which carries no access token.
     */
    public void getWeChatToken(String code, BaseUtil.PredicateOne<ReqCode> callback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        // The base URL comes from the system property when it is set, otherwise from
        // WeChat.OAUTH_URL. The path is appended without a separator, so the base must end with
        // '/'.
        String url = System.getProperty(WeChat.OAUTH_URL_PROPERTY, WeChat.OAUTH_URL) + "sns/oauth2/access_token";
        networkInterface.apiWeChatToken(url, WeChat.APP_ID, WeChat.APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(reqCode -> {
                    if (reqCode.getAccess_token() != null) callback.run(reqCode);
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL, e.getMessage())));
    }

    public void getVersion(BaseUtil.PredicateOne<Version> callback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);

        // Uses getHeader(), not the getHeaderToken() used by the other backend calls here.
        networkInterface.apiAppVersion(getHeader()).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) callback.run((Version) getDataFromObject(response.data, new TypeToken<Version>(){}.getType()));
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> errorHandler(currentToken, errorCallback, e, result -> getVersion(callback, errorCallback)));
    }

    public void getLottoProgress(BaseUtil.PredicateOne<Lotto> sucessCallback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiLottoProgress(getHeaderToken()).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) sucessCallback.run((Lotto) getDataFromObject(response.data, new TypeToken<Lotto>(){}.getType()));
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> errorHandler(currentToken, errorCallback, e, result -> getLottoProgress(sucessCallback, errorCallback)));
    }

    public void setAlarmsSetting(ReqAlarmSetting params, BaseUtil.PredicateOne<ReqAlarmSetting> sucessCallback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiAlarmsSetting(getHeaderToken(), params).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success it passes back the params it sent, not any data from the
                    // response.
                    if(response.success) sucessCallback.run(params);
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> errorHandler(currentToken, errorCallback, e, result -> setAlarmsSetting(params, sucessCallback, errorCallback)));
    }

    public void getAlarmsSettingLookup(BaseUtil.PredicateOne<List<AlarmSetting>> sucessCallback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiAlarmsSettingLookup(getHeaderToken()).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) {
                        // The data is converted into a list of AlarmSetting through a TypeToken,
                        // because the element type is generic.
                        List<AlarmSetting> list = (List<AlarmSetting>) getDataFromObject(response.data, new TypeToken<List<AlarmSetting>>(){}.getType());
                        sucessCallback.run(list);
                    }
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> errorHandler(currentToken, errorCallback, e, result -> getAlarmsSettingLookup(sucessCallback, errorCallback)));
    }
}
