/*
 * Sends ad-related requests through the inherited network interface. Each request runs on the io
 * scheduler and its result is delivered on the main thread. getAds fetches one page of ads and
 * hands the pagination and the parsed list to its callback. The two join calls send whether the
 * app is the default browser, and call back only when the server reports that points were created.
 * On a transport error, each method passes the stored refresh token, plus a lambda that repeats
 * the same call, to the inherited errorHandler.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseConstant;
import com.mitefen.adbrowser.common.BaseResponse;
import com.mitefen.adbrowser.common.BaseService;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.model.ad.AdJoin;
import com.mitefen.adbrowser.model.request.ReqPageJoin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServiceAd extends BaseService {
    public ServiceAd(Context context) {
        super(context);
    }

    /**
     * An unsuccessful response goes to errorCallback as NETWORK_RESPONSE_FAIL. The data of a
     * successful one is converted by getDataFromObject into a list of Ad, using a TypeToken
     * because the element type is generic.
     */
    public void getAds(int page, int limit, BaseUtil.PredicateTwo<BaseResponse.Pagination, List<Ad>> callback, BaseUtil.PredicateOne<ModelError> errorCallback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiGetNews(getHeaderToken(), page, limit).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) {
                        List<Ad> list = (List<Ad>) getDataFromObject(response.data, new TypeToken<List<Ad>>(){}.getType());
                        callback.run(response.pagination, list);
                    }
                    else errorCallback.run(new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL));
                }, e -> {
                    // errorHandler gets the refresh token as it was read before the request, and a
                    // retry with the same page and limit. When errorCallback is null, a transport
                    // error is dropped and nothing is retried.
                    if(errorCallback != null) errorHandler(currentToken, errorCallback, e, result -> getAds(page, limit, callback, errorCallback));
                });
    }

    public void setNewsjoin(ReqPageJoin params, BaseUtil.PredicateOne<Integer> callback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);
        // With no stored refresh token, nothing is sent and the callback never runs.
        if(currentToken.equals("")) return;

        // The preference is kept as text, and only the exact string "true" sets the flag. Any
        // other value, such as "false", sends false.
        params.defaultBrowser = ManagerPreference.getDefaultBrowserIsADBrowser(context).equals("true");
        networkInterface.apiSetNewsJoin(getHeaderToken(), params).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) {
                        AdJoin join = (AdJoin) getDataFromObject(response.data, new TypeToken<AdJoin>(){}.getType());
                        // The callback receives adballPoint only when adballPointCreated is true.
                        // An unsuccessful response is ignored, with no error callback.
                        if(join.adballPointCreated) callback.run(join.adballPoint);
                    }
                }, e -> errorHandler(currentToken, null, e, result -> setNewsjoin(params, callback)));
    }

    public void setPagejoin(BaseUtil.PredicateOne<Integer> callback) {
        String currentToken = ManagerPreference.getTokenRefresh(context);
        if(currentToken.equals("")) return;

        // Unlike setNewsjoin, this builds its own request, which carries only the default-browser
        // flag.
        ReqPageJoin params = new ReqPageJoin();
        params.defaultBrowser = ManagerPreference.getDefaultBrowserIsADBrowser(context).equals("true");
        networkInterface.apiSetPageJoin(getHeaderToken(), params).subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.success) {
                        AdJoin join = (AdJoin) getDataFromObject(response.data, new TypeToken<AdJoin>(){}.getType());
                        if(join.adballPointCreated) callback.run(join.adballPoint);
                    }
                }, e -> errorHandler(currentToken, null, e, result -> setPagejoin(callback)));
    }
}
