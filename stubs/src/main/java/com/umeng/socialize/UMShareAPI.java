// Stand-in for Umeng Share's UMShareAPI (not served). No platform client is installed here, so a
// sign-in fails, unless a test has given the user data it should answer with (setTestResult).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static Map<String, String> testResult;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: later sign-ins complete with these user data; null makes them fail again. */
    public static void setTestResult(Map<String, String> data) {
        testResult = data;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Action 2 is "get profile". */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (testResult != null) {
            listener.onComplete(platform, 2, testResult);
        } else {
            listener.onError(platform, 2, new Throwable("没有安装应用"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
