/*
 * Serializable container pairing a string-keyed map of AdvertInfo lists with a list of untyped
 * values; its getters and setters share the stored references instead of copying them.
 */
package advert.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdvertBundle implements Serializable {
    public Map<String, List<AdvertInfo>> advertData; // 广告数据
    public List<Object> appId;

    public Map<String, List<AdvertInfo>> getAdvertData() {
        return advertData;
    }

    public List<Object> getAppId() {
        return appId;
    }

    public void setAdvertData(Map<String, List<AdvertInfo>> advertData) {
        this.advertData = advertData;
    }

    public void setAppId(List<Object> appId) {
        this.appId = appId;
    }
}
