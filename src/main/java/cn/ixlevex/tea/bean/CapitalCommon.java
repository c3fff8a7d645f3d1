/*
 * Wraps one ValueBean of fund statistics. Purchase and submission counts are integers, while the
 * submission amount, purchase quota and sales volume are float amounts.
 */
package cn.ixlevex.tea.bean;

/** 资金统计 */
public class CapitalCommon {
    private ValueBean value;

    public ValueBean getValue() { return value; }

    public static class ValueBean {
        private int buyNumber;
        private int numberSubmissions;
        private float numberSubmissionsMoney;
        private float purchaseQuota;
        private float salesVolume;

        public int getBuyNumber() { return buyNumber; }
        public int getNumberSubmissions() { return numberSubmissions; }
        public float getNumberSubmissionsMoney() { return numberSubmissionsMoney; }
        public float getPurchaseQuota() { return purchaseQuota; }
        public float getSalesVolume() { return salesVolume; }
    }
}
