// Stand-in for the payment wrapper's WeChat Pay way (see PayManager).
package lib.common.core.pay.wechat.api;

import android.app.Activity;

public class WxPayApi {
    public static WxPayApi create(Activity activity, String appId) {
        return new WxPayApi();
    }
}
