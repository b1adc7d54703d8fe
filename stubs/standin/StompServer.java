/*
 * Stand-in for the live-points STOMP endpoint that StompService connects to (…/ws/websocket), which can't be had.
 * It runs on 127.0.0.1 over Java-WebSocket's server and speaks STOMP 1.2: CONNECT with the user's "token" header,
 * SUBSCRIBE / UNSUBSCRIBE, DISCONNECT and heart-beats. What it sends comes from publish(): a destination under
 * /user/ reaches only the sessions of that user, any other one reaches every subscriber.
 */
package standin;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompServer extends WebSocketServer {
    public static final String PATH = "/ws/websocket";
    private static final int HEART_BEAT = 1000;

    /** open connection -> subscription id -> destination */
    private final Map<WebSocket, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    private static StompServer running;
    private static String runningUrl;

    public StompServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setConnectionLostTimeout(0);
    }

    /** Starts the shared server once on a free port of 127.0.0.1 and returns the URL to connect to. */
    public static synchronized String serve() throws InterruptedException {
        if (running == null) {
            StompServer server = new StompServer();
            server.start();
            server.started.await();
            runningUrl = "http://127.0.0.1:" + server.getPort() + PATH;
            running = server;
        }
        return runningUrl;
    }

    /** The server that serve() runs. */
    public static synchronized StompServer server() {
        return running;
    }

    /** Sends a MESSAGE to the subscribers of the destination; user may be null for a destination of all users. */
    public int publish(String destination, String user, String json) {
        int sent = 0;
        for (Map.Entry<WebSocket, Map<String, String>> session : subscriptions.entrySet()) {
            if (destination.startsWith("/user/") && !String.valueOf(users.get(session.getKey())).equals(user)) continue;
            for (Map.Entry<String, String> subscription : session.getValue().entrySet()) {
                if (!subscription.getValue().equals(destination)) continue;
                List<StompHeader> headers = new ArrayList<>();
                headers.add(new StompHeader("destination", destination));
                headers.add(new StompHeader("subscription", subscription.getKey()));
                headers.add(new StompHeader("message-id", String.valueOf(messageIds.incrementAndGet())));
                headers.add(new StompHeader("content-type", "application/json"));
                session.getKey().send(new StompMessage("MESSAGE", headers, json).compile());
                sent++;
            }
        }
        return sent;
    }

    /** How many open subscriptions the destination has. */
    public int subscribers(String destination) {
        int count = 0;
        for (Map<String, String> session : subscriptions.values()) {
            if (session.containsValue(destination)) count++;
        }
        return count;
    }

    @Override
    public void onStart() {
        started.countDown();
        // heart-beats to every connected client, which asked for them with 1000 ms
        Thread beat = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(HEART_BEAT);
                } catch (InterruptedException e) {
                    return;
                }
                for (WebSocket socket : subscriptions.keySet()) {
                    if (socket.isOpen()) socket.send("\n");
                }
            }
        }, "stomp-heart-beat");
        beat.setDaemon(true);
        beat.start();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith(PATH)) socket.close(1008, "unknown path");
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        StompMessage frame = StompMessage.from(text);
        if (frame == null) return;
        switch (frame.getCommand()) {
            case "CONNECT":
            case "STOMP":
                String token = frame.findHeader("token");
                if (token == null || token.isEmpty()) {
                    List<StompHeader> error = new ArrayList<>();
                    error.add(new StompHeader("message", "token required"));
                    socket.send(new StompMessage("ERROR", error, null).compile());
                    socket.close();
                    return;
                }
                users.put(socket, token);
                subscriptions.put(socket, new ConcurrentHashMap<>());
                List<StompHeader> headers = new ArrayList<>();
                headers.add(new StompHeader("version", "1.2"));
                headers.add(new StompHeader("heart-beat", HEART_BEAT + "," + HEART_BEAT));
                socket.send(new StompMessage("CONNECTED", headers, null).compile());
                break;
            case "SUBSCRIBE":
                Map<String, String> session = subscriptions.get(socket);
                if (session != null) session.put(frame.findHeader("id"), frame.findHeader("destination"));
                break;
            case "UNSUBSCRIBE":
                Map<String, String> open = subscriptions.get(socket);
                if (open != null) open.remove(frame.findHeader("id"));
                break;
            case "DISCONNECT":
                socket.close();
                break;
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscriptions.remove(socket);
        users.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception ex) {
        if (socket == null) started.countDown();
    }
}
