/*
 * Read-only result of placing a WeChat order: an altPayment flag and a nested data block of
 * Strings, all set without setters. Check getData() for null before reading from it, because
 * nothing here guarantees it is present.
 */
package cn.ixlevex.tea.bean;

/** 微信下单结果 */
public class OrderWeChatResult {
    private boolean altPayment;
    private DataBean data;

    public boolean isAltPayment() { return altPayment; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String nonceStr;
        private String packageValue;
        /**
         * Kept as a String rather than a number, so it is passed on exactly as it was received.
         */
        private String timeStamp;

        public String getAppId() { return appId; }
        public String getPartnerId() { return partnerId; }
        public String getPrepayId() { return prepayId; }
        public String getSign() { return sign; }
        public String getNonceStr() { return nonceStr; }
        public String getPackageValue() { return packageValue; }
        public String getTimeStamp() { return timeStamp; }
    }
}
