/*
 * Sends ad event reports to the report endpoint through HttpClient, handing the server's reply to
 * a CodeCallback.
 */
package app.ad.report;

import android.content.Context;

import com.google.gson.Gson;

import adbase.common.lib.http.HttpClient;
import advert.model.AdvertInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 广告数据上报（展示、点击、出错）
 */
public class AdReporter {
    public final Gson gson = new Gson();
    public final Context context;
    public List<AdvertInfo> adItems;

    public AdReporter(Context context) {
        this.context = context;
    }

    /**
     * 上报一条广告事件，服务端返回的整数结果交给 callback（可为空）
     */
    public void report(HashMap<String, Object> params, DataCallback callback) {
        // The caller's map is changed in place: the app's package name is added to it before
        // posting.
        params.put("packageLink", context.getPackageName());
        HttpClient.getInstance().post("http://203.0.113.10:8181/api/advertReport", params, new CodeCallback(this, callback));
    }

    public interface DataCallback {
        void onSuccess(Object data);

        void onError(int code, String msg);
    }
}
