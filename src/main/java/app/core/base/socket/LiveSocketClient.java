/*
 * Builds the base WebSocketClient for a server URI, passing null for headers.
 */
package app.core.base.socket;

import app.socket.WebSocketClient;

import java.net.URI;

/**
 * 直播间消息的 WebSocket 客户端（不带请求头）
 */
public class LiveSocketClient extends WebSocketClient {

    public LiveSocketClient(URI serverUri) {
        super(serverUri, null);
    }
}
