/*
 * Interprets a risk-check reply. It succeeds only when code is 1100 and riskLevel is "PASS".
 * Anything else becomes an error, using the reply code and detail.description, or a fixed IP-limit
 * message when that text is missing. callback is used on every path without a null check.
 */
package app.ad.report;

import android.text.TextUtils;

import advert.net.HttpCallback;
import advert.net.ResultCallback;

import org.json.JSONObject;

/**
 * 风控回调
 */
public final class RiskCallback implements HttpCallback {
    public final ResultCallback callback;

    public RiskCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        // Transport errors are forwarded with their original code and message.
        callback.onError(code, msg);
    }

    @Override
    public void onSuccess(String json) {
        // A null or empty body counts as a failed check with code 1000.
        if (TextUtils.isEmpty(json)) {
            callback.onError(1000, "风险评估失败");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing code or riskLevel throws, and the catch below reports error 1000.
            int code = jsonObject.getInt("code");
            String level = jsonObject.getString("riskLevel");
            if (code == 1100
                && TextUtils.equals(level, "PASS")) { //接口返回的两个值都通过才算成功
                callback.onSuccess(true);
            } else {
                String msg;
                // For example, code 1100 with riskLevel "REJECT" and no detail gives onError(1100,
                // the fixed IP-limit message).
                if (jsonObject.has("detail")) {
                    JSONObject detail = jsonObject.getJSONObject("detail");
                    if (detail.has("description")) {
                        msg = detail.getString("description");
                    } else {
                        msg = "您的ip被限制，请明天再试";
                    }
                } else {
                    msg = "您的ip被限制，请明天再试";
                }
                callback.onError(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure uses the same code and message as an empty body.
            callback.onError(1000, "风险评估失败");
        }
    }
}
