// Stand-in for the Hyphenate kefu (helpdesk) SDK's ChatClient (not served): a local in-memory chat
// client. Accounts live in this process; codes as the SDK's: 202 wrong password, 203 user exists,
// 204 no such user.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final Map<String, String> accounts = new HashMap<>();
    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private String user;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public void register(String name, String password, Callback callback) {
        if (accounts.containsKey(name)) {
            callback.onError(203, "user already exist");
            return;
        }
        accounts.put(name, password);
        callback.onSuccess();
    }

    public void login(String name, String password, Callback callback) {
        int code = check(name, password);
        if (code != 0) {
            callback.onError(code, code == 204 ? "user not found" : "invalid password");
            return;
        }
        user = name;
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        user = null;
        callback.onSuccess();
    }

    /** 0 when the account exists with this password, else the SDK's error code. */
    int check(String name, String password) {
        String known = accounts.get(name);
        return known == null ? 204 : known.equals(password) ? 0 : 202;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int error);
    }
}
