package com.ralnezo.sdk.service;

import androidx.lifecycle.LiveData;

import com.ralnezo.sdk.model.AdvertisementResponse;
import com.ralnezo.sdk.model.AdvertisementsResponse;
import com.ralnezo.sdk.model.ApiResponse;
import com.ralnezo.sdk.model.GadResponse;
import com.ralnezo.sdk.model.InquiryResponse;
import com.ralnezo.sdk.model.JoinListResponse;
import com.ralnezo.sdk.model.JoinResponse;
import com.ralnezo.sdk.model.MissionListResponse;
import com.ralnezo.sdk.model.MissionResponse;
import com.ralnezo.sdk.model.RewardListResponse;
import com.ralnezo.sdk.model.RewardResponse;
import com.ralnezo.sdk.model.ScriptResponse;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The ad server's API, relative to the base URL that DebugServerController picks. GadRepository passes the inquiry's
 * ad key and text in the places it names inquiry and files.
 */
public interface GadService {
    @FormUrlEncoded
    @POST("setup")
    LiveData<ApiResponse<ScriptResponse>> setup(@Field("media") String media);

    @GET("script/{script}")
    LiveData<ApiResponse<ScriptResponse>> getScript(@Path("script") String script);

    @GET("ads")
    LiveData<ApiResponse<AdvertisementsResponse>> getAdvertisements(@Query("media") String media);

    @GET("ad")
    LiveData<ApiResponse<AdvertisementResponse>> getAdvertisement(@Query("media") String media, @Query("ad") String adId);

    @GET("missions")
    LiveData<ApiResponse<MissionListResponse>> getMissions(@Query("media") String media, @Query("uid") String uid);

    @GET("joins")
    LiveData<ApiResponse<JoinListResponse>> getJoinList(@Query("media") String media, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("join")
    LiveData<ApiResponse<JoinResponse>> checkJoin(@Field("media") String media, @Field("ad") String adTarget,
            @Field("uid") String uid, @Field("adid") String adid, @Field("my_target") String myAdTarget,
            @Field("requester") String requesterOid);

    @FormUrlEncoded
    @POST("complete")
    LiveData<ApiResponse<RewardResponse>> requestComplete(@Field("media") String media, @Field("ad") String adId,
            @Field("uid") String uid, @Field("adid") String adid, @Field("tid") String tid);

    @GET("rewards")
    LiveData<ApiResponse<RewardListResponse>> getRewards(@Query("media") String media, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("action")
    LiveData<ApiResponse<RewardResponse>> action(@Field("media") String media, @Field("action") String action,
            @Field("uid") String uid, @Field("adid") String adid, @Field("ad") String adTarget);

    @FormUrlEncoded
    @POST("inquiry")
    LiveData<ApiResponse<InquiryResponse>> inquire(@Field("media") String media, @Field("ad") String adKey,
            @Field("uid") String uid, @Field("account") String account, @Field("content") String content);

    @Multipart
    @POST("inquiry")
    LiveData<ApiResponse<InquiryResponse>> inquireWithFile(@Part("media") String media, @Part("ad") String adKey,
            @Part("uid") String uid, @Part("account") String account, @Part("content") String content,
            @Part MultipartBody.Part upload);

    @Multipart
    @POST("mission")
    LiveData<ApiResponse<MissionResponse>> submitMission(@Part("media") String media, @Part("ad") String adId,
            @Part("uid") String uid, @Part("datum") String datum, @Part("tid") CharSequence tid,
            @Part MultipartBody.Part[] files);

    @FormUrlEncoded
    @POST("log")
    LiveData<ApiResponse<GadResponse>> log(@Field("event") String event);
}
