// Stand-in for the Hyphenate kefu (helpdesk) SDK's Callback (not served).
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
