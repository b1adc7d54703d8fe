/*
 * Keeps one STOMP-over-WebSocket client and fans its lifecycle events and two topic streams out to
 * a main listener and an optional reward listener. connect subscribes to the lifecycle and both
 * topics, collecting each Rx subscription in a CompositeDisposable, then opens the connection with
 * a token header. disconnect and a CLOSED event dispose all of them and start a fresh container,
 * so the next connect subscribes anew. Events are observed on the Android main thread, so
 * listeners run there; topic payloads are decoded with Gson into LottoPoint or LottoPrize before
 * delivery.
 */
package com.mitefen.adbrowser.common.network;

import android.content.Context;

import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.LottoPoint;
import com.mitefen.adbrowser.model.LottoPrize;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompHeader;

public class StompService {

    /**
     * getInstance returns this instance, created on its first call.
     */
    private static class StompServiceHolder {
        public static final StompService INSTANCE = new StompService();
    }

    public static StompService getInstance() {
        return StompServiceHolder.INSTANCE;
    }

    private OnReceivedWebSocketDataListener listener_main;
    private OnReceivedWebSocketDataListener listener_reward;

    /**
     * Created once in the constructor and reused by every connect and disconnect.
     */
    private final StompClient client;
    /**
     * Replaced rather than emptied by resetSubscriptions, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private CompositeDisposable compositeDisposable;

    public StompService() {
        // The endpoint comes from the adbrowser.stomp.url system property when set, otherwise from
        // the default given here.
        this.client = Stomp.over(Stomp.ConnectionProvider.OKHTTP,
                System.getProperty("adbrowser.stomp.url", "https://callback.service.example/ws/websocket"));
        // Client and server heartbeats are both 1000 ms; a missed server heartbeat arrives as
        // FAILED_SERVER_HEARTBEAT, which the lifecycle handler ignores.
        this.client.withClientHeartbeat(1000).withServerHeartbeat(1000);

        // Creates the first container so connect can add subscriptions to it.
        resetSubscriptions();
    }

    public void connect(OnReceivedWebSocketDataListener main, Context context){
        // When already connected, the call changes nothing, not even the main listener.
        if (client.isConnected()) {
            return;
        }

        // Every handler below calls listener_main without a null check, so main must not be null.
        this.listener_main = main;

        // The user index from preferences travels as the token header of the STOMP CONNECT frame.
        String token = ManagerPreference.getUserIdx(context);
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("token", token));

        Disposable dispLifecycle = client.lifecycle()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lifecycleEvent -> {
                    // Listeners tell events apart by runtime type: the string "opened", an
                    // Exception on error, or the close message string.
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            listener_main.onWebSocketReceivedData("opened");
                            if (listener_reward != null) listener_reward.onWebSocketReceivedData("opened");
                            break;
                        case ERROR:
                            listener_main.onWebSocketReceivedData(lifecycleEvent.getException());
                            if (listener_reward != null) listener_reward.onWebSocketReceivedData(lifecycleEvent.getException());
                            break;
                        case CLOSED:
                            listener_main.onWebSocketReceivedData(lifecycleEvent.getMessage());
                            if (listener_reward != null) listener_reward.onWebSocketReceivedData(lifecycleEvent.getMessage());

                            // Disposes every subscription, including this lifecycle one, so events
                            // stop until connect runs again.
                            resetSubscriptions();
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            break;
                    }
                });
        compositeDisposable.add(dispLifecycle);

        Disposable dispTopic_info = client.topic("/user/info/adball")
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    // A new Gson is built for each message; if parsing throws, RxJava passes the
                    // error to the error handler below and this topic subscription ends.
                    LottoPoint data = new Gson().fromJson(topicMessage.getPayload(), LottoPoint.class);
                    listener_main.onWebSocketReceivedData(data);
                    if (listener_reward != null) listener_reward.onWebSocketReceivedData(data);
                }, throwable -> {
                    listener_main.onWebSocketReceivedData(throwable);
                    if (listener_reward != null) listener_reward.onWebSocketReceivedData(throwable);
                });

        compositeDisposable.add(dispTopic_info);

        Disposable dispTopic_lotto = client.topic("/info/prize")
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    LottoPrize data = new Gson().fromJson(topicMessage.getPayload(), LottoPrize.class);
                    listener_main.onWebSocketReceivedData(data);
                    if (listener_reward != null) listener_reward.onWebSocketReceivedData(data);
                }, throwable -> {
                    listener_main.onWebSocketReceivedData(throwable);
                    if (listener_reward != null) listener_reward.onWebSocketReceivedData(throwable);
                });

        compositeDisposable.add(dispTopic_lotto);

        // The connection is opened only after all three subscriptions are in place.
        client.connect(headers);
    }

    public void disconnect(){
        // A client that is still connecting is closed as well: left to open, it would make the next
        // connect return early with no subscriptions.
        client.disconnect();
        resetSubscriptions();
    }

    /**
     * Only one reward listener is kept; a second call replaces the first, and while set it
     * receives the same events as the main listener.
     */
    public void addRewardListener(OnReceivedWebSocketDataListener listener){
        this.listener_reward = listener;
    }

    /**
     * After this, events go only to the main listener.
     */
    public void removeRewardListener(){
        this.listener_reward = null;
    }

    /**
     * Disposes the current subscriptions, if any, and installs an empty container for the next
     * connect.
     */
    private void resetSubscriptions(){
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }
}
