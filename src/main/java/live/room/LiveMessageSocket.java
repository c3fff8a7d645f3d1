/*
 * Keeps one WebSocket client per room and user, forwards each incoming text frame to a single
 * listener, and retries the connection when it closes. The reconnect counter is shared by connect,
 * the close handler and close: onOpen resets it, each retry raises it, and close pushes it past
 * the limit so no further retries run. Once connected, a timer sends an empty frame every minute
 * until the client is gone or no longer open.
 */
package live.room;

import cn.ixlevex.tea.utils.Logger;

import app.core.base.socket.LiveSocketClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.enums.ReadyState;

public class LiveMessageSocket {

    private MessageListener messageListener;
    /** 连接地址 */
    private String url;
    /**
     * Retries run while this is 3 or less, so starting from 0 up to four attempts happen before an
     * open resets it; the 99 set by close stops them.
     */
    private int reconnectAttempts;
    private LiveSocketClient socket;

    public LiveMessageSocket(int roomId, String userId) {
        // Room id and user id become path segments, so room 12 and user "u7" give
        // ".../ws/live_room/12/u7".
        url = String.format(Locale.getDefault(), "%s/%d/%s", "ws://live.shop.example/ws/live_room", roomId, userId);
        Logger.logInfo(url);
        if (socket == null) {
            try {
                // If the URI is rejected the client stays null and connect falls into its retry
                // branch.
                socket = new LiveSocketClient(new URI(url));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public interface MessageListener {
        void onMessage(String message);
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void close() {
        if (socket == null) return;
        reconnectAttempts = 99;
        // The field is cleared before closing so the onClose handler sees null and skips its
        // reconnect.
        LiveSocketClient closing = socket;
        socket = null;
        try {
            // closeBlocking waits for the closing handshake only when the socket is open; any
            // other state gets a non-blocking close.
            if (ReadyState.OPEN.equals(closing.getReadyState())) {
                closing.closeBlocking();
            } else {
                closing.close();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        if (socket != null) {
            socket.setSocketListener(new LiveSocketClient.LiveSocketListener() {
                /** 重连 */
                private void reconnect() {
                    try {
                        // The client may have been closed and cleared while this thread was
                        // starting.
                        if (socket == null) return;
                        // 重连次数
                        if (reconnectAttempts <= 3) {
                            reconnectAttempts++;
                            // A client never connected needs connectBlocking, while a closing or
                            // closed one must use reconnectBlocking; an open one is left alone.
                            if (socket.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                                try {
                                    socket.connectBlocking();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            } else if (socket.getReadyState().equals(ReadyState.CLOSING)
                                || socket.getReadyState().equals(ReadyState.CLOSED)) {
                                try {
                                    socket.reconnectBlocking();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Logged on every call, including when the attempts are already used up.
                        Logger.logInfo("live msg socket reconnect");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
                    Logger.logInfo("live msg socket open code：" + handshakedata.getHttpStatus());
                    reconnectAttempts = 0;
                }

                @Override
                public void onMessage(String message) {
                    if (messageListener != null) {
                        messageListener.onMessage(message);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Only reconnects while the client is still held, so a close caused by close()
                    // is dropped; the retry runs on a new thread so the blocking reconnect does
                    // not run on the client's own callback thread.
                    if (socket != null) {
                        Logger.logInfo("live msg socket closed - code: " + code + " reason: "
                                          + reason + socket.getReadyState().name());
                        // 重连
                        new Thread(this::reconnect).start();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Logger.logInfo("live msg socket error");
                    Logger.logThrowable(ex);
                }
            });
            // connect may be called in any state: a fresh client is connected and a closed one is
            // reopened, each blocking until the handshake finishes or fails.
            if (ReadyState.NOT_YET_CONNECTED.equals(socket.getReadyState())) {
                try {
                    socket.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (ReadyState.CLOSED.equals(socket.getReadyState())) {
                try {
                    socket.reconnectBlocking();
                    Logger.logInfo("live msg socket reconnect");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no client, this re-enters connect while the counter allows, raising it each
            // time, so at most four nested calls when starting from 0.
            if (reconnectAttempts <= 3) {
                reconnectAttempts++;
                connect();
            }
        }
        // The heartbeat starts only when the connection is open right now.
        if (socket == null || !ReadyState.OPEN.equals(socket.getReadyState())) return;
        Timer timer = new Timer();
        // The first empty frame goes out immediately, then every 60000 ms; the task cancels its
        // own timer once the client is cleared or not open.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (socket == null || !ReadyState.OPEN.equals(socket.getReadyState())) {
                    timer.cancel();
                } else {
                    socket.send("");
                }
            }
        }, 0, 60000);
    }

    public void sendMessage(String message) {
        // Messages sent while the connection is not open are dropped without notice.
        if (socket != null && ReadyState.OPEN.equals(socket.getReadyState())) {
            socket.send(message);
        }
    }
}
