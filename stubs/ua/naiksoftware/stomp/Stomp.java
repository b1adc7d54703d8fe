/*
 * Stand-in for the STOMP client library's entry point (ua.naiksoftware.stomp), which no registry serves.
 * Own code written from the project's calls: STOMP 1.2 over OkHttp's WebSocket.
 */
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;

public class Stomp {

    public enum ConnectionProvider { OKHTTP }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(new OkHttpClient(), uri);
    }
}
