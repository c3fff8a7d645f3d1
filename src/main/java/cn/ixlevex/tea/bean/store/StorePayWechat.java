/*
 * WeChat Pay order result for the store deposit: code, message and data holding app id, partner
 * id, prepay id, sign, nonce string, package and timestamp.
 */
package cn.ixlevex.tea.bean.store;

import com.google.gson.annotations.SerializedName;

/** 店铺保证金的微信下单结果 */
public class StorePayWechat {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String noncestr;
        /**
         * package is a Java keyword and cannot name a field, so this annotation makes Gson fill
         * packageX from the key package; without it packageX stays null.
         */
        @SerializedName("package")
        private String packageX;
        private long timestamp;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getSign() { return sign; }
        public String getNoncestr() { return noncestr; }
        public String getPackageX() { return packageX; }
        public long getTimestamp() { return timestamp; }
    }
}
