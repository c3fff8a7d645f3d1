// Stand-in for Hyphenate's EMClient (not served): signs in against the accounts ChatClient checks
// (its own, then the stand-in server's kefu service).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private String user;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public void login(String name, String password, EMCallBack callback) {
        int code = ChatClient.getInstance().check(name, password);
        if (code != 0) {
            callback.onError(code, "login failed");
            return;
        }
        user = name;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        user = null;
        callback.onSuccess();
    }
}
