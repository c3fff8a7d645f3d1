/*
 * Connects a Java-WebSocket client and hands its four lifecycle events to one LiveSocketListener.
 * The target URI is first passed through ApiClient.local before the connection is set up. The
 * listener is optional and can be set or replaced at any time. An event that arrives while no
 * listener is set is dropped, not queued.
 */
package app.socket;

import app.network.ApiClient;

import java.net.URI;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket 客户端，事件转给 LiveSocketListener；设置了 tea.server 时连到本机（见 ApiClient.local）
 */
public class WebSocketClient extends org.java_websocket.client.WebSocketClient {

    /**
     * Null until setSocketListener is called; each callback checks it before forwarding.
     */
    private LiveSocketListener socketListener;

    public WebSocketClient(URI serverUri, Map<String, String> headers) {
        // The URI is rewritten before super() is called, so the connection always goes to whatever
        // address ApiClient.local returns.
        super(URI.create(ApiClient.local(serverUri.toString())), headers);
    }

    /**
     * Set this before connecting, or the open event and any early messages are lost.
     */
    public void setSocketListener(LiveSocketListener socketListener) {
        this.socketListener = socketListener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (socketListener != null) {
            socketListener.onOpen(handshakedata);
        }
    }

    @Override
    public void onMessage(String message) {
        if (socketListener != null) {
            socketListener.onMessage(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (socketListener != null) {
            socketListener.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (socketListener != null) {
            socketListener.onError(ex);
        }
    }

    /**
     * The four methods have the same signatures as the library's abstract callbacks, so each event
     * passes through unchanged.
     */
    public interface LiveSocketListener {

        void onOpen(ServerHandshake handshakedata);

        void onMessage(String message);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }
}
