// Stand-in for the Hyphenate kefu (helpdesk) SDK's ChatClient (not served): a local in-memory chat
// client. Accounts registered here live in this process; an account it does not know (one the shop
// server hands out) is signed in at the kefu service of the stand-in server named by the setting
// tea.server. Codes as the SDK's: 2 network error, 202 wrong password, 203 user exists, 204 no such user.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        if (known == null && System.getProperty("tea.server") != null) {
            return checkAtServer(name, password);
        }
        return known == null ? 204 : known.equals(password) ? 0 : 202;
    }

    /** Signs in at the kefu service of tea.server: 200 signed in, 401 wrong password, else no such user. */
    private static int checkAtServer(String name, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tea.server") + "/kefu/token").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject().put("username", name).put("password", password).toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            return status == 200 ? 0 : status == 401 ? 202 : 204;
        } catch (IOException | JSONException e) {
            return 2;
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int error);
    }
}
