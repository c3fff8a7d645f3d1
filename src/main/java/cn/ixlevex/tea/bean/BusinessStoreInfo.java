/*
 * A response with a status code and the store's bond, score and fan count. score is the only
 * fractional value.
 */
package cn.ixlevex.tea.bean;

/** 商家店铺信息 */
public class BusinessStoreInfo {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int bond;
        private float score;
        private int fans;

        public int getBond() { return bond; }
        public float getScore() { return score; }
        public int getFans() { return fans; }
    }
}
