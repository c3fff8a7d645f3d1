/*
 * Holds statistics as a map from string keys to Data records. Each record is a flat set of counts
 * and money figures with plain getters and setters. Nothing is computed here: whatever fills the
 * map supplies every figure, and the map itself is null until setData runs.
 */
package cn.ixlevex.tea.bean;

import java.util.Map;

/**
 * 统计数据
 */
public class StatisticsData {
    /**
     * getData hands back this same map rather than a copy, so changes made through it are seen by
     * every holder of this object.
     */
    private Map<String, Data> data;

    public Map<String, Data> getData() {
        return data;
    }

    public void setData(Map<String, Data> data) {
        this.data = data;
    }

    /**
     * 数据部分
     */
    public static class Data {
        /** 购买份额 */
        private float purchaseQuota;
        /** 购买份数 */
        private int buyNumber;
        /** 当前佣金 */
        private float currentCommission;
        /** 投单份数 */
        private int numberSubmissions;
        /** 投单金额 */
        private float numberSubmissionsMoney;
        /** 销量 */
        private float salesVolume;
        /** 总佣金 */
        private float totalCommission;

        public int getBuyNumber() {
            return buyNumber;
        }

        public float getCurrentCommission() {
            return currentCommission;
        }

        public int getNumberSubmissions() {
            return numberSubmissions;
        }

        public float getNumberSubmissionsMoney() {
            return numberSubmissionsMoney;
        }

        /**
         * Quota, commission, money and volume are float, so a value such as 0.1 is stored only
         * approximately. Round before showing or summing these figures.
         */
        public float getPurchaseQuota() {
            return purchaseQuota;
        }

        public float getSalesVolume() {
            return salesVolume;
        }

        public float getTotalCommission() {
            return totalCommission;
        }

        /**
         * Counts such as buyNumber and numberSubmissions are int and default to 0 when never set,
         * which cannot be told apart from a real zero.
         */
        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setCurrentCommission(float currentCommission) {
            this.currentCommission = currentCommission;
        }

        public void setNumberSubmissions(int numberSubmissions) {
            this.numberSubmissions = numberSubmissions;
        }

        public void setNumberSubmissionsMoney(float numberSubmissionsMoney) {
            this.numberSubmissionsMoney = numberSubmissionsMoney;
        }

        public void setPurchaseQuota(float purchaseQuota) {
            this.purchaseQuota = purchaseQuota;
        }

        public void setSalesVolume(float salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setTotalCommission(float totalCommission) {
            this.totalCommission = totalCommission;
        }
    }
}
