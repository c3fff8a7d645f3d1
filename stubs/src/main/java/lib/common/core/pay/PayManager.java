// Stand-in for the payment wrapper over the WeChat Pay and Alipay SDKs (neither is served): no
// payment app is here, so every payment answers "cancelled", unless a test has said it is paid.
package lib.common.core.pay;

import android.app.Activity;

import lib.common.core.pay.alipay.AlipayApi;
import lib.common.core.pay.alipay.AlipayRequest;
import lib.common.core.pay.callback.PayCallback;
import lib.common.core.pay.wechat.api.WxPayApi;
import lib.common.core.pay.wechat.api.WxPayRequest;

public class PayManager {
    private static boolean testPaid;

    /** Test hook: later payments answer paid (true) or cancelled again (false). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(WxPayApi api, Activity activity, WxPayRequest request, PayCallback callback) {
        answer(callback);
    }

    public static void pay(AlipayApi api, Activity activity, AlipayRequest request, PayCallback callback) {
        answer(callback);
    }

    private static void answer(PayCallback callback) {
        if (testPaid) {
            callback.onSuccess();
        } else {
            callback.cancel();
        }
    }
}
