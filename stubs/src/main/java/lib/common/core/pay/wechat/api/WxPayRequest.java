// Stand-in for the payment wrapper's WeChat Pay order (see PayManager): no payment app receives it,
// so its fields are not kept.
package lib.common.core.pay.wechat.api;

public class WxPayRequest {
    public void setAppId(String appId) {
    }

    public void setPartnerId(String partnerId) {
    }

    public void setPrepayId(String prepayId) {
    }

    public void setPackageValue(String packageValue) {
    }

    public void setNonceStr(String nonceStr) {
    }

    public void setTimestamp(String timestamp) {
    }

    public void setSign(String sign) {
    }
}
