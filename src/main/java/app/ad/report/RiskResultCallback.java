/*
 * Turns a risk-evaluation reply, parsed by Gson into RiskResult, into calls on a TaskListener, and
 * every onError call passes 1 as its third argument. A code other than 1100 is an error, with a
 * message for five known codes. Code 1100 with no labels calls onSuccess. Code 1100 with labels
 * builds a text from the first label and still reports it through onError.
 * DeviceUtils.reportNumberLog gets the request id of any parsed result, and "" after a transport
 * failure or a null parse.
 */
package app.ad.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import advert.model.RiskResult;
import advert.net.HttpCallback;

import app.ad.log.Logger;
import net.download.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RiskResultCallback implements HttpCallback {
    /**
     * listener is called without null checks, so it must not be null.
     */
    public final TaskListener listener;

    public RiskResultCallback(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg, 1);
        // With no reply there is no request id, so an empty one is reported.
        DeviceUtils.reportNumberLog("");
    }

    @Override
    public void onSuccess(final String data) {
        // This empty-body path returns without calling reportNumberLog, unlike the null-parse path
        // below.
        if (TextUtils.isEmpty(data)) {
            listener.onError(1000, "风险评估结果为空", 1);
            return;
        }

        RiskResult result = new Gson().fromJson(data, new TypeToken<RiskResult>() {}.getType());
        if (result == null) {
            listener.onError(1000, "风险评估结果为空", 1);
            DeviceUtils.reportNumberLog("");
            return;
        }

        // The request id is recorded before the code is checked, so every parsed result records
        // it.
        DeviceUtils.reportNumberLog(result.getRequestId());
        String errMsg = "";
        // For example, 1902 logs and sends its matching message, while an unlisted code such as
        // 2000 sends an empty message.
        if (result.getCode() != 1100) {
            switch (result.getCode()) {
                case 1901://QPS超限
                Logger.logError(Logger.TAG, "QPS超限");
                errMsg = "QPS超限";
                break;

                case 1902://参数不合法
                Logger.logError(Logger.TAG, "参数不合法");
                errMsg = "参数不合法";
                break;

                case 1903://服务失败
                Logger.logError(Logger.TAG, "服务失败");
                errMsg = "服务失败";
                break;

                case 9100://余额不足
                Logger.logError(Logger.TAG, "余额不足");
                errMsg = "余额不足";
                break;

                case 9101://无权限操作
                Logger.logError(Logger.TAG, "无权限操作");
                errMsg = "无权限操作";
                break;

                default:
                break;
            }
            listener.onError(result.getCode(), errMsg, 1);
            return;
        }

        // An absent or empty label list counts as a pass, and the listener gets code 1100.
        if (result.getRiskLable() == null || result.getRiskLable().size() == 0) {
            listener.onSuccess(result.getCode());
            return;
        }

        // Only the first label is used, and any further labels are ignored.
        RiskResult.RiskLabel riskLabel = result.getRiskLable().get(0);
        StringBuilder sbLog = new StringBuilder();

        Date curDate = new Date();
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
        // The label timestamp is treated as epoch milliseconds and formatted in the device's local
        // time zone.
        String activeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(riskLabel.getTimestamp()));
        long day = 0;
        if (nowTime != null && !nowTime.equals("")
            && activeTime != null && !activeTime.equals("")) {
            // Parsing both strings with a date-only pattern cuts them to local midnight, so the
            // difference counts day boundaries crossed. For example, now at 00:10 and last active
            // at 23:50 the day before gives 1.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = null;
            Date lastDate = null;
            try {
                nowDate = sdf.parse(nowTime);
                lastDate = sdf.parse(activeTime);
            } catch (Exception e) {
            }
            // Integer division drops any part of a day left over.
            day = (nowDate.getTime() - lastDate.getTime()) / (24 * 60 * 60 * 1000);
        }
        // The day count is only logged and does not affect what the listener receives.
        Logger.log(Logger.TAG, "上次活跃距离当前的天数：" + day);

        String riskDescription = riskLabel.getRiskDescription();
        // Each label field is appended only when it is non-null, and each is followed by a
        // newline.
        if (riskDescription != null) {
            Logger.logError(Logger.TAG, "风险描述：" + riskDescription);
            sbLog.append("风险描述：" + riskDescription + "\n");
        }

        String riskLabel1 = riskLabel.getRiskLabel1();
        if (riskLabel1 != null) {
            Logger.logError(Logger.TAG, "一级风险标签标识：" + riskLabel1);
            sbLog.append("一级风险标签标识：" + riskLabel1 + "\n");
        }

        String riskLabel2 = riskLabel.getRiskLabel2();
        if (riskLabel2 != null) {
            Logger.logError(Logger.TAG, "二级风险标签标识：" + riskLabel2);
            sbLog.append("二级风险标签标识：" + riskLabel2 + "\n");
        }

        Logger.logError(Logger.TAG, "上次活跃时间：" + activeTime);
        // The active time is always appended last, without a trailing newline.
        sbLog.append("上次活跃时间：" + activeTime);
        // A labeled result is reported as an error, even though its code is 1100.
        listener.onError(result.getCode(), sbLog.toString(), 1);
    }
}
