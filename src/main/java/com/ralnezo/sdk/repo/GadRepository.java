/*
 * Wraps the network service behind a process-wide singleton and turns each API call into a
 * LiveData of the response body, while keeping four persisted local lists of ad keys and
 * participation filters in step with results. init must run first: setup configures Prefs, loads
 * the lists and takes the service from DebugServerController, then prepare reads the advertising
 * ID on a background thread and stores it. Each request method wraps the service's LiveData in a
 * MediatorLiveData whose handler posts the body or null and, for some results, updates the local
 * lists that other code observes.
 */
package com.ralnezo.sdk.repo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.annimon.stream.Stream;
import com.ralnezo.sdk.filter.Target;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementResponse;
import com.ralnezo.sdk.model.AdvertisementsResponse;
import com.ralnezo.sdk.model.ApiResponse;
import com.ralnezo.sdk.model.GadResponse;
import com.ralnezo.sdk.model.Inquiry;
import com.ralnezo.sdk.model.InquiryResponse;
import com.ralnezo.sdk.model.Join;
import com.ralnezo.sdk.model.JoinListResponse;
import com.ralnezo.sdk.model.JoinResponse;
import com.ralnezo.sdk.model.MissionListResponse;
import com.ralnezo.sdk.model.MissionResponse;
import com.ralnezo.sdk.model.Reward;
import com.ralnezo.sdk.model.RewardListResponse;
import com.ralnezo.sdk.model.RewardResponse;
import com.ralnezo.sdk.model.ScriptResponse;
import com.ralnezo.sdk.module.DebugServerController;
import com.ralnezo.sdk.service.GadService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;

public class GadRepository {
    public static final String TAG = "GadRepository";

    /**
     * Preference keys: the four ad_* keys each hold one PrefsLiveList serialized as JSON, while
     * account, media and uid hold plain strings and adid holds the advertising ID or an empty
     * string.
     */
    public static final String PREF_ACCOUNT = "account";
    public static final String PREF_MEDIA = "media";
    public static final String PREF_UID = "uid";
    public static final String PREF_ADID = "adid";
    public static final String PREF_AD_JOIN = "ad_join";
    public static final String PREF_AD_MISSION = "ad_mission";
    public static final String PREF_AD_COMPLETE = "ad_complete";
    public static final String PREF_AD_PARTICIPATION = "ad_participation";

    public String mMediaKey;
    public String mUserId;
    /**
     * Point unit from the last getAdvertisements response with code 0; null until one arrives.
     */
    public String mUnit;
    /**
     * Set only by setup, so it is null on an instance created by getInstance before init, which
     * makes isValid return false.
     */
    public GadService mService;
    /**
     * Local records of joined ads, ads with missions in progress, completed ads and participation
     * filter1 values; each is persisted under its PREF_AD_* key and ignores duplicate adds.
     */
    public PrefsLiveList<String> mLocalJoinList;
    public PrefsLiveList<String> mLocalMissionList;
    public PrefsLiveList<String> mLocalCompleteList;
    public PrefsLiveList<String> mLocalParticipationList;
    /**
     * Holds the advertisement chosen by the caller; it is written with setValue, so only from the
     * main thread.
     */
    public MediatorLiveData<Advertisement> mCurrentAdvertisement = new MediatorLiveData<>();

    public Target mTarget;
    public String mAccount;
    /**
     * Only stored and returned here.
     */
    public boolean mApiMode;

    public static GadRepository sInstance;

    /**
     * If init has not run, this logs an error and keeps an instance with empty strings and no
     * service; a later init reuses that same instance and fills it in.
     */
    public static synchronized GadRepository getInstance() {
        if (sInstance == null) {
            Log.e(TAG, "getInstance() GadRepository not initialized!");
            sInstance = new GadRepository();
            sInstance.dummy();
        }
        return sInstance;
    }

    /**
     * The instance is created only once, but setup and prepare run on every call, so calling init
     * again replaces the media key, user ID and service and reloads the lists from preferences.
     */
    public static GadRepository init(Context context, String mediaKey, String userId) {
        if (sInstance == null) {
            synchronized (GadRepository.class) {
                if (sInstance == null) {
                    sInstance = new GadRepository();
                }
            }
        }
        GadRepository repo = sInstance;
        repo.setup(context, mediaKey, userId);
        repo.prepare(context);
        return sInstance;
    }

    private void setup(Context context, String mediaKey, String userId) {
        // Prefs must be built before the PrefsLiveList constructors below, because they read their
        // stored JSON through it.
        new Prefs.Builder().setContext(context).setMode(Context.MODE_PRIVATE).setPrefsName("com.ralnezo.sdk").build();
        mLocalJoinList = new PrefsLiveList<>(PREF_AD_JOIN, String.class);
        mLocalMissionList = new PrefsLiveList<>(PREF_AD_MISSION, String.class);
        mLocalCompleteList = new PrefsLiveList<>(PREF_AD_COMPLETE, String.class);
        mLocalParticipationList = new PrefsLiveList<>(PREF_AD_PARTICIPATION, String.class);
        // The account is restored from preferences, while the media key and user ID are
        // overwritten with the arguments.
        mAccount = Prefs.getString(PREF_ACCOUNT, null);
        Prefs.putString(PREF_MEDIA, mediaKey);
        Prefs.putString(PREF_UID, userId);
        DebugServerController serverController = DebugServerController.getInstance(context);
        mService = serverController.service;
        mMediaKey = mediaKey;
        mUserId = userId;
    }

    public void prepare(Context context) {
        // With no service, as on an instance from getInstance before init, no advertising ID is
        // fetched.
        if (!isValid()) {
            return;
        }
        // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on a new
        // thread; until it finishes, getAdid returns the value stored by an earlier run, or an
        // empty string.
        new Thread(() -> fetchAdId(context)).start();
    }

    private void dummy() {
        mMediaKey = "";
        mUserId = "";
        mAccount = "";
    }

    public boolean isValid() {
        return mService != null;
    }

    private void fetchAdId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            setAdId(adInfo.getId());
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    private void setAdId(String adId) {
        // A null ID is stored as an empty string, so getAdid never returns null.
        Prefs.putString(PREF_ADID, (adId == null ? "" : adId));
    }

    /**
     * Posts the body for any non-null response, successful or not, and null only when the response
     * is null. As with every request here, the source is observed, and its handler runs, only
     * while the returned LiveData has an active observer.
     */
    public LiveData<ScriptResponse> setup() {
        MediatorLiveData<ScriptResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<ScriptResponse>> liveData = mService.setup(mMediaKey);
        data.addSource(liveData, response -> data.postValue(response != null ? response.body : null));
        return data;
    }

    public LiveData<ScriptResponse> getScript(String script) {
        MediatorLiveData<ScriptResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<ScriptResponse>> liveData = mService.getScript(script);
        data.addSource(liveData, response -> data.postValue(response != null ? response.body : null));
        return data;
    }

    /**
     * A body with a non-zero code is still delivered and only logged; a transport failure or empty
     * body posts null.
     */
    public LiveData<MissionListResponse> getMissions() {
        MediatorLiveData<MissionListResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<MissionListResponse>> liveData = mService.getMissions(mMediaKey, mUserId);
        data.addSource(liveData, response -> {
            if (response != null && response.isSuccessful() && response.body != null) {
                if (response.body.getCode() != 0) {
                    Log.w("GPADEV", "getMissions() " + response.body.getCode() + ":" + response.body.getMessage());
                }
                data.postValue(response.body);
            } else {
                data.postValue(null);
                Log.w("GPADEV", "getMissions() failed to get mission list");
            }
        });
        return data;
    }

    public LiveData<JoinListResponse> getJoinList() {
        MediatorLiveData<JoinListResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<JoinListResponse>> liveData = mService.getJoinList(mMediaKey, mUserId);
        data.addSource(liveData, response -> {
            if (response != null && response.isSuccessful() && response.body != null) {
                if (response.body.getCode() != 0) {
                    Log.w("GPADEV", "getJoinList() " + response.body.getCode() + ":" + response.body.getMessage());
                }
                data.postValue(response.body);
            } else {
                Log.w("GPADEV", "getJoinList() failed to get join list");
                data.postValue(null);
            }
        });
        return data;
    }

    public LiveData<JoinResponse> checkJoin(String adTarget, String myAdTarget, String requesterOid) {
        MediatorLiveData<JoinResponse> data = new MediatorLiveData<>();
        // adTarget is both the ad key sent to the server and the key recorded locally; the
        // advertising ID is read from preferences at call time.
        LiveData<ApiResponse<JoinResponse>> liveData = mService.checkJoin(mMediaKey, adTarget, mUserId, getAdid(), myAdTarget, requesterOid);
        data.addSource(liveData, response -> handleCheckJoin(adTarget, data, response));
        return data;
    }

    /**
     * Any successful response with a body marks adId as joined, whatever its code, and a join with
     * status 1 also marks it completed. With code 22, a non-empty participation filter1 is
     * recorded. This runs as a source callback on the main thread, which PrefsLiveList.add needs
     * because it calls setValue.
     */
    private void handleCheckJoin(String adId, MediatorLiveData<JoinResponse> data, ApiResponse<JoinResponse> response) {
        if (response != null && response.isSuccessful() && response.body != null) {
            mLocalJoinList.add(adId);
            Join join = response.body.getJoin();
            if (join != null && join.getStatus() == 1) {
                mLocalCompleteList.add(adId);
            }
            data.postValue(response.body);
            if (response.body.getCode() != 0) {
                Log.w("GPADEV", "checkJoin() " + response.body.getCode() + ":" + response.body.getMessage());
                if (response.body.getCode() == 22) {
                    if (response.body.getParticipation() != null) {
                        String filter1 = response.body.getParticipation().getFilter1();
                        if (!TextUtils.isEmpty(filter1)) {
                            mLocalParticipationList.add(filter1);
                        }
                    }
                }
            }
        } else {
            data.postValue(null);
            Log.w("GPADEV", "checkJoin() failed to get history");
        }
    }

    public LiveData<RewardResponse> requestComplete(String adId, String tid) {
        MediatorLiveData<RewardResponse> data = new MediatorLiveData<>();
        // The completion request sends the current advertising ID and the caller's tid.
        LiveData<ApiResponse<RewardResponse>> liveData = mService.requestComplete(mMediaKey, adId, mUserId, getAdid(), tid);
        data.addSource(liveData, response -> handleRequestComplete(adId, data, response));
        return data;
    }

    /**
     * Marks an ad completed without any server call; a key already present is not added again.
     */
    public void completeLocally(String adId) {
        mLocalCompleteList.add(adId);
    }

    public LiveData<ArrayList<String>> getLocalJoinList() {
        return mLocalJoinList;
    }

    public LiveData<ArrayList<String>> getLocalMissionList() {
        return mLocalMissionList;
    }

    public LiveData<ArrayList<String>> getLocalParticipationList() {
        return mLocalParticipationList;
    }

    /**
     * Records locally that a mission for this ad has started; the same key is also added by a
     * successful submitMission.
     */
    public void missionInProgress(String adId) {
        mLocalMissionList.add(adId);
    }

    public void resetMissionProgress(String adId) {
        // Removes the key if it is present and does nothing otherwise.
        mLocalMissionList.remove(adId);
    }

    public LiveData<ArrayList<String>> getLocalCompleteList() {
        return mLocalCompleteList;
    }

    /**
     * Only code 0 records adId as completed and adds a non-empty participation filter1; other
     * codes are logged, but the body is still posted to the caller.
     */
    private void handleRequestComplete(String adId, MediatorLiveData<RewardResponse> data, ApiResponse<RewardResponse> response) {
        if (response != null && response.isSuccessful() && response.body != null) {
            if (response.body.getCode() != 0) {
                Log.w("GPADEV", "requestComplete() " + response.body.getCode() + ":" + response.body.getMessage());
            } else {
                mLocalCompleteList.add(adId);
                if (response.body.getParticipation() != null) {
                    String filter1 = response.body.getParticipation().getFilter1();
                    if (!TextUtils.isEmpty(filter1)) {
                        mLocalParticipationList.add(filter1);
                    }
                }
            }
            data.postValue(response.body);
        } else {
            data.postValue(null);
            Log.w("GPADEV", "requestComplete() failed to complete");
        }
    }

    /**
     * Only logs and returns null, so callers, including setAccount, get nothing to observe.
     */
    public LiveData<GadResponse> removeHistory(boolean removeAllHistory) {
        Log.d("GPADEV", "not debug mode!");
        return null;
    }

    /**
     * Uses setValue, so it must be called on the main thread, and response must be non-null
     * because its body is read without a check.
     */
    public static void applyRemoveHistoryResponse(MediatorLiveData<GadResponse> data, ApiResponse<GadResponse> response) {
        data.setValue(response.body);
    }

    /**
     * Dereferences getAdvertisement(), so every reward item needs an advertisement for its key to
     * be recorded.
     */
    private void recordCompletedReward(final Reward datum) {
        mLocalCompleteList.add(datum.getAdvertisement().getKey());
    }

    private void handleRewards(MediatorLiveData<RewardListResponse> data, ApiResponse<RewardListResponse> response) {
        if (response != null && response.isSuccessful() && response.body != null) {
            if (response.body.getCode() != 0) {
                Log.w("GPADEV", "getRewards() " + response.body.getCode() + ":" + response.body.getMessage());
            } else {
                // With code 0, each reward marks its ad completed; for example, rewards for ads A,
                // B and A add only A and B, since duplicates are skipped.
                Stream.of(response.body.getItems()).forEach(this::recordCompletedReward);
            }
            data.postValue(response.body);
        } else {
            data.postValue(null);
            Log.w("GPADEV", "getRewards() failed to get reward list");
        }
    }

    public LiveData<RewardListResponse> getRewards() {
        MediatorLiveData<RewardListResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<RewardListResponse>> liveData = mService.getRewards(mMediaKey, mUserId);
        data.addSource(liveData, response -> handleRewards(data, response));
        return data;
    }

    /**
     * Sends the action name with the ad target and the current advertising ID, and only logs a
     * non-zero code without changing any local list.
     */
    public LiveData<RewardResponse> action(String action, String adTarget) {
        MediatorLiveData<RewardResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<RewardResponse>> liveData = mService.action(mMediaKey, action, mUserId, getAdid(), adTarget);
        data.addSource(liveData, response -> {
            if (response != null && response.isSuccessful() && response.body != null) {
                data.postValue(response.body);
                if (response.body.getCode() != 0) {
                    Log.w("GPADEV", "action() " + response.body.getCode() + ":" + response.body.getMessage());
                }
            } else {
                data.postValue(null);
                Log.w("GPADEV", "action() failed to complete");
            }
        });
        return data;
    }

    public LiveData<Inquiry> inquire(String inquiry, String files, MultipartBody.Part uploadFile) {
        MediatorLiveData<Inquiry> data = new MediatorLiveData<>();
        // The multipart endpoint is chosen only when a file part is given; the account sent is the
        // in-memory value, which is null if none was ever saved.
        LiveData<ApiResponse<InquiryResponse>> liveData = uploadFile != null ?
                        mService.inquireWithFile(mMediaKey, inquiry, mUserId, getAccount(), files, uploadFile) :
                        mService.inquire(mMediaKey, inquiry, mUserId, getAccount(), files);
        data.addSource(liveData, response -> {
            if (response != null && response.isSuccessful() && response.body != null) {
                // Only the inquiry object is delivered, and a non-zero code posts null just like a
                // transport failure.
                if (response.body.getCode() == 0) {
                    data.postValue(response.body.getInquiry());
                } else {
                    Log.w("GPADEV", "inquiry() " + response.body.getCode() + ":" + response.body.getMessage());
                    data.postValue(null);
                }
            } else {
                Log.w("GPADEV", "inquiry() failed to inquire");
                data.postValue(null);
            }
        });
        return data;
    }

    /**
     * Like setup, posts whatever body arrives without checking success or code.
     */
    public LiveData<GadResponse> log(String event) {
        MediatorLiveData<GadResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<GadResponse>> liveData = mService.log(event);
        data.addSource(liveData, response -> data.postValue(response != null ? response.body : null));
        return data;
    }

    /**
     * A successful response with a body always marks the mission in progress and is posted even
     * with a non-zero code; only code 0 returns early and skips the warning log.
     */
    private void handleSubmitMission(String adId, MediatorLiveData<MissionResponse> data, ApiResponse<MissionResponse> response) {
        String logMsg;
        if (response != null && response.isSuccessful() && response.body != null) {
            mLocalMissionList.add(adId); // 미션참여여부
            data.postValue(response.body);
            if (response.body.getCode() == 0)
                return;
            logMsg = "submitMission() " + response.body.getCode() + ":" + response.body.getMessage();
        } else {
            MissionResponse missionResponse = null;
            if (response != null && response.errorMessage != null) {
                // A failure whose error message contains "Broken pipe" becomes a synthetic
                // MissionResponse with the transport status code and a fixed message, so the
                // caller has something to show; every other failure posts null.
                if (response.errorMessage.contains("Broken pipe")) {
                    missionResponse = new MissionResponse();
                    missionResponse.setCode(response.code);
                    missionResponse.setMessage("첨부파일 용량을 초과하지 않았는지 다시 확인 바랍니다.");
                }
            }
            data.postValue(missionResponse);
            logMsg = "submitMission() failed to complete";
        }
        Log.w("GPADEV", logMsg);
    }

    /**
     * Unlike requestComplete, this does not send the advertising ID, and tid is passed as a
     * CharSequence.
     */
    public LiveData<MissionResponse> submitMission(String adId, String datum, CharSequence tid, MultipartBody.Part[] files) {
        MediatorLiveData<MissionResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<MissionResponse>> liveData = mService.submitMission(mMediaKey, adId, mUserId, datum, tid, files);
        data.addSource(liveData, response -> handleSubmitMission(adId, data, response));
        return data;
    }

    public String getMediaKey() {
        return mMediaKey;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Reads the stored ID on each call, so it reflects the background fetch once it has finished.
     */
    public String getAdid() {
        return Prefs.getString(PREF_ADID, "");
    }

    /**
     * Null until getAdvertisements succeeds with code 0.
     */
    public String getPointUnit() {
        return mUnit;
    }

    public void setCurrentAdvertisement(Advertisement advertisement) {
        mCurrentAdvertisement.setValue(advertisement);
    }

    public LiveData<Advertisement> getCurrentAdvertisement() {
        return mCurrentAdvertisement;
    }

    /**
     * Replaces the targeting info on each call; getTarget returns null until this has been called
     * once.
     */
    public void setUserInfo(String userId, int age) {
        mTarget = new Target(userId, age);
    }

    public Target getTarget() {
        return mTarget;
    }

    /**
     * Saves the account both to preferences and in memory; an empty or null account also calls
     * removeHistory(false), whose null result is ignored.
     */
    public void setAccount(String account) {
        Prefs.putString(PREF_ACCOUNT, account);
        mAccount = account;
        if(TextUtils.isEmpty(account)){
            removeHistory(false);
        }
    }

    public String getAccount() {
        return mAccount;
    }

    public boolean isApiMode() {
        return mApiMode;
    }

    public void setApiMode(boolean apiMode) {
        mApiMode = apiMode;
    }

    private void handleAdvertisements(MediatorLiveData<AdvertisementsResponse> data,
                                      ApiResponse<AdvertisementsResponse> response) {
        if (response != null && response.isSuccessful() && response.body != null) {
            if (response.body.getCode() != 0) {
                Log.w("GPADEV", "getAdvertisements() " + response.body.getCode() + ":" + response.body.getMessage());
            } else {
                // The point unit is updated only on code 0, so a failed call keeps the previous
                // unit.
                mUnit = response.body.getUnit();
            }
            data.postValue(response.body);
        } else {
            data.postValue(null);
            Log.w("GPADEV", "getAdvertisements() failed to get advertisement");
        }
    }

    public LiveData<AdvertisementsResponse> getAdvertisements() {
        MediatorLiveData<AdvertisementsResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<AdvertisementsResponse>> liveData = mService.getAdvertisements(mMediaKey);
        data.addSource(liveData, response -> handleAdvertisements(data, response));
        return data;
    }

    public LiveData<AdvertisementResponse> getAdvertisement(String adId) {
        MediatorLiveData<AdvertisementResponse> data = new MediatorLiveData<>();
        LiveData<ApiResponse<AdvertisementResponse>> liveData = mService.getAdvertisement(mMediaKey, adId);
        // A body with a non-zero code is still posted after logging; a transport failure or
        // missing body posts null.
        data.addSource(liveData, response -> {
            AdvertisementResponse body = null;
            if (response != null && response.isSuccessful() && response.body != null) {
                body = response.body;
                if (response.body.getCode() != 0) {
                    Log.w("GPADEV", "getAdvertisement() " + response.body.getCode() + ":" + response.body.getMessage());
                }
            }
            data.postValue(body);
        });
        return data;
    }
}
