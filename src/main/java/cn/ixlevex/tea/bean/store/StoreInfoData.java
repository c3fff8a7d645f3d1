/*
 * Store profile for its owner: code, message and data with store id, name, logo, sales total as a
 * float, product count, frozen amount as a string, and two integer flags for certification and
 * deposit payment.
 */
package cn.ixlevex.tea.bean.store;

/** 店铺资料 */
public class StoreInfoData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int store_id;
        private String name;
        private String logo;
        private float sale_sum;
        private int product_sum;
        /**
         * A string while sale_sum is a float, so the two need different handling before any
         * arithmetic or formatting.
         */
        private String frozen_amount;
        private int is_certificated;
        private int is_deposit_paid;

        public int getStore_id() { return store_id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public float getSale_sum() { return sale_sum; }
        public int getProduct_sum() { return product_sum; }
        public String getFrozen_amount() { return frozen_amount; }
        public int getIs_certificated() { return is_certificated; }
        public int getIs_deposit_paid() { return is_deposit_paid; }
    }
}
