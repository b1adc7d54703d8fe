/*
 * Retrofit declarations for the app's backend: user info and alarm settings, gender and birth
 * year, device registration, token refresh, login, news paging, page and news view reporting, and
 * lotto progress. Paths resolve against the base URL of the Retrofit instance that creates this
 * interface, except for the WeChat call, whose @Url overrides it. Each method returns an RxJava
 * Single, so a request is sent only when subscribed and emits one value or an error.
 */
package com.mitefen.adbrowser.common.network;

import com.mitefen.adbrowser.common.BaseResponse;
import com.mitefen.adbrowser.model.request.ReqBirthYear;
import com.mitefen.adbrowser.model.request.ReqCode;
import com.mitefen.adbrowser.model.request.ReqDeviceId;
import com.mitefen.adbrowser.model.request.ReqGender;
import com.mitefen.adbrowser.model.request.ReqLogin;
import com.mitefen.adbrowser.model.request.ReqPageJoin;
import com.mitefen.adbrowser.model.request.ReqRefresh;
import com.mitefen.adbrowser.model.settings.ReqAlarmSetting;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Backend endpoints. Every call except test and apiWeChatToken takes its request headers as a map
 * built by the caller. Each call yields a BaseResponse that callers unwrap.
 */
public interface NetworkInterface {

    @GET("/versions/last")
    Single<BaseResponse> apiAppVersion(@HeaderMap Map<String, String> headers);

    @GET("/users/info")
    Single<BaseResponse> apiUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * The same path is read with GET here and written with PUT below.
     */
    @GET("/users/alram")
    Single<BaseResponse> apiAlarmsSettingLookup(@HeaderMap Map<String, String> headers);

    @PUT("/users/alram")
    Single<BaseResponse> apiAlarmsSetting(@HeaderMap Map<String, String> headers, @Body ReqAlarmSetting reqAlarmSetting);

    @PUT("/users/gender")
    Single<BaseResponse> apiUsersGender(@HeaderMap Map<String, String> headers, @Body ReqGender reqGender);

    @PUT("/users/birth-year")
    Single<BaseResponse> apiUsersBirthYear(@HeaderMap Map<String, String> headers, @Body ReqBirthYear reqBirthYear);

    @POST("/users/device")
    Single<BaseResponse> apiUsersDevice(@HeaderMap Map<String, String> headers, @Body ReqDeviceId reqDeviceId);

    /**
     * Refresh still sends the caller's header map alongside the ReqRefresh body.
     */
    @POST("/auth/refresh")
    Single<BaseResponse> apiAuthRefresh(@HeaderMap Map<String, String> headers, @Body ReqRefresh reqRefresh);

    /**
     * Login posts only the ReqLogin body, with no caller header map.
     */
    @POST("/auth/login")
    Single<BaseResponse> test(@Body ReqLogin loginRequest);

    /**
     * WeChat's OAuth service (not the API server): the full URL is given, and the reply is WeChat's own JSON.
     */
    @GET
    Single<ReqCode> apiWeChatToken(@Url String url, @Query("appid") String appId, @Query("secret") String secret,
                                   @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * page and rows are int parameters, so Retrofit always sends both; they cannot be left out of
     * the query.
     */
    @GET("/news")
    Single<BaseResponse> apiGetNews(@HeaderMap Map<String, String> headers, @Query("page") int page, @Query("rows") int rows);

    /**
     * This call and apiSetNewsJoin share the ReqPageJoin body type but post to different paths.
     */
    @POST("/page/view")
    Single<BaseResponse> apiSetPageJoin(@HeaderMap Map<String, String> headers, @Body ReqPageJoin reqJoin);

    @POST("/news/join")
    Single<BaseResponse> apiSetNewsJoin(@HeaderMap Map<String, String> headers, @Body ReqPageJoin reqPageJoin);

    @GET("/lotto/progress")
    Single<BaseResponse> apiLottoProgress(@HeaderMap Map<String, String> headers);


}
