/*
 * Sends user-account requests to the server through networkInterface, which comes from
 * BaseService: registering the device token, reading user info, and setting birth year and gender.
 * Each method captures the stored refresh token, calls the API with the header token on the io
 * scheduler, and handles the reply on the main thread. A reply whose success flag is true goes to
 * callback. A false flag becomes a ModelError with NETWORK_RESPONSE_FAIL for errCallback. A thrown
 * error goes to errorHandler, together with the captured refresh token and a lambda that calls the
 * same method again with the same arguments.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseConstant;
import com.mitefen.adbrowser.common.BaseService;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.request.ReqBirthYear;
import com.mitefen.adbrowser.model.request.ReqDeviceId;
import com.mitefen.adbrowser.model.request.ReqGender;
import com.mitefen.adbrowser.model.settings.UserInfo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ServiceUser  extends BaseService {

    public ServiceUser(Context context) {
        super(context);
    }

    // #############################################################################################

    public void setDeviceToken(String deviceToken, String deviceId) {
        // Fire-and-forget: the response is discarded and errors go to errorHandler, which repeats
        // the registration when it can, so the caller never learns the outcome. ReqDeviceId takes
        // deviceId first, which is the reverse of this method's parameter order.
        String refreshToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiUsersDevice(super.getHeaderToken(), new ReqDeviceId(deviceId, deviceToken))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {}, e -> {
                    // An empty error consumer is passed, so any error errorHandler reports here is
                    // dropped.
                    super.errorHandler(refreshToken, error -> {}, e, (result) -> {
                        setDeviceToken(deviceToken, deviceId);
                    });
                });
    }

    // #############################################################################################

    public void getUserInfo(BaseUtil.PredicateOne<UserInfo> callback,
                            BaseUtil.PredicateOne<ModelError> errCallback) {
        // Read before the request so that errorHandler gets the token that was current when this
        // call started; each retry reads it again.
        String refreshToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiUserInfo(super.getHeaderToken())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if(baseResponse.success) {
                        // data arrives untyped; getDataFromObject converts it with the TypeToken's
                        // type, and the cast to UserInfo relies on that conversion.
                        UserInfo user = (UserInfo)super.getDataFromObject(baseResponse.data,
                                new TypeToken<UserInfo>() {}.getType());
                        callback.run(user);
                    } else {
                        ModelError error = new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL);
                        errCallback.run(error);
                    }
                }, e -> {
                    super.errorHandler(refreshToken, errCallback, e, (result) -> {
                        // The retry calls the whole method again, so both the header token and the
                        // refresh token are read again.
                        getUserInfo(callback, errCallback);
                    });
                });
    }

    // #############################################################################################

    public void setUserBirthYear(String birthYear, BaseUtil.PredicateOne<Boolean> callback,
                                 BaseUtil.PredicateOne<ModelError> errCallback) {
        // Captured before the request for errorHandler, as in getUserInfo.
        String refreshToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiUsersBirthYear(super.getHeaderToken(), new ReqBirthYear(birthYear))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if(baseResponse.success) {
                        // Only the success flag is checked; the response data is not read.
                        callback.run(true);
                    } else {
                        ModelError error = new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL);
                        errCallback.run(error);
                    }
                }, e -> {
                    super.errorHandler(refreshToken, errCallback, e, (result) -> {
                        // Retries with the same birth year and callbacks.
                        setUserBirthYear(birthYear, callback, errCallback);
                    });
                });
    }

    // #############################################################################################

    public void setUserGender(String gender, BaseUtil.PredicateOne<Boolean> callback,
                            BaseUtil.PredicateOne<ModelError> errCallback) {
        String refreshToken = ManagerPreference.getTokenRefresh(context);

        networkInterface.apiUsersGender(super.getHeaderToken(), new ReqGender(gender))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if(baseResponse.success) {
                        // Only the success flag is checked; the response data is not read.
                        callback.run(true);
                    } else {
                        ModelError error = new ModelError(BaseConstant.NETWORK_RESPONSE_FAIL);
                        errCallback.run(error);
                    }
                }, e -> {
                    super.errorHandler(refreshToken, errCallback, e, (result) -> {
                        // Retries with the same gender and callbacks, reading the tokens again.
                        setUserGender(gender, callback, errCallback);
                    });
                });
    }
}
