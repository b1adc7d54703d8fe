/*
 * Stand-in for the STOMP client library's client (ua.naiksoftware.stomp), which no registry serves.
 * Own code written from the project's calls: STOMP 1.2 frames over OkHttp's WebSocket, topic subscriptions
 * that are sent once the server has answered CONNECT, and heart-beats both ways.
 */
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private final OkHttpClient http;
    private final String uri;
    private int clientHeartbeat;
    private int serverHeartbeat;

    private final PublishProcessor<LifecycleEvent> lifecycle = PublishProcessor.create();
    private final PublishProcessor<StompMessage> messages = PublishProcessor.create();
    /** subscription id -> destination, sent again after each CONNECTED */
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private WebSocket socket;
    private boolean connected;
    private volatile long lastReceived;
    private ScheduledExecutorService timer;

    StompClient(OkHttpClient http, String uri) {
        this.http = http;
        this.uri = uri;
    }

    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public Flowable<StompMessage> topic(String destination) {
        String id = String.valueOf(ids.incrementAndGet());
        return messages.filter(message -> id.equals(message.findHeader("subscription")))
                .doOnSubscribe(s -> subscribe(id, destination))
                .doOnCancel(() -> unsubscribe(id));
    }

    public synchronized void connect(List<StompHeader> headers) {
        if (socket != null) return;
        socket = http.newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                List<StompHeader> connect = new ArrayList<>(Arrays.asList(
                        new StompHeader("accept-version", "1.2"),
                        new StompHeader("heart-beat", clientHeartbeat + "," + serverHeartbeat)));
                if (headers != null) connect.addAll(headers);
                webSocket.send(new StompMessage("CONNECT", connect, null).compile());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                lastReceived = System.currentTimeMillis();
                StompMessage frame = StompMessage.from(text);
                if (frame == null) return;
                switch (frame.getCommand()) {
                    case "CONNECTED":
                        opened(webSocket, frame.findHeader("heart-beat"));
                        break;
                    case "MESSAGE":
                        messages.onNext(frame);
                        break;
                    case "ERROR":
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                                new Exception(frame.findHeader("message")), null));
                        break;
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                closed(webSocket, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                synchronized (StompClient.this) {
                    if (socket != webSocket) return;
                }
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        t instanceof Exception ? (Exception) t : new Exception(t), null));
                closed(webSocket, t.getMessage());
            }
        });
    }

    public void disconnect() {
        WebSocket current;
        synchronized (this) {
            current = socket;
            if (current == null) return;
            current.send(new StompMessage("DISCONNECT", new ArrayList<>(), null).compile());
            current.close(1000, null);
        }
        closed(current, "disconnected");
    }

    private synchronized void opened(WebSocket webSocket, String heartBeat) {
        connected = true;
        for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
            send(webSocket, "SUBSCRIBE", subscription.getKey(), subscription.getValue());
        }
        // heart-beat "sx,sy" of the server: each side sends at the larger of what one offers and the other wants
        String[] server = heartBeat == null ? new String[]{"0", "0"} : heartBeat.split(",");
        int sx = Integer.parseInt(server[0].trim());
        int sy = Integer.parseInt(server[1].trim());
        int send = clientHeartbeat > 0 && sy > 0 ? Math.max(clientHeartbeat, sy) : 0;
        int expect = serverHeartbeat > 0 && sx > 0 ? Math.max(serverHeartbeat, sx) : 0;
        if (send > 0 || expect > 0) {
            timer = Executors.newSingleThreadScheduledExecutor();
            if (send > 0) timer.scheduleAtFixedRate(() -> webSocket.send("\n"), send, send, TimeUnit.MILLISECONDS);
            if (expect > 0) timer.scheduleAtFixedRate(() -> {
                if (System.currentTimeMillis() - lastReceived > 3L * expect) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT, null, null));
                }
            }, expect, expect, TimeUnit.MILLISECONDS);
        }
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null, null));
    }

    private void closed(WebSocket webSocket, String reason) {
        synchronized (this) {
            if (socket != webSocket) return;
            socket = null;
            connected = false;
            if (timer != null) timer.shutdownNow();
            timer = null;
        }
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null, reason));
    }

    private synchronized void subscribe(String id, String destination) {
        subscriptions.put(id, destination);
        if (connected) send(socket, "SUBSCRIBE", id, destination);
    }

    private synchronized void unsubscribe(String id) {
        subscriptions.remove(id);
        if (connected) send(socket, "UNSUBSCRIBE", id, null);
    }

    private static void send(WebSocket webSocket, String command, String id, String destination) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("id", id));
        if (destination != null) headers.add(new StompHeader("destination", destination));
        webSocket.send(new StompMessage(command, headers, null).compile());
    }
}
