/*
 * Store details response whose data keeps a general address and a detailed address as two separate
 * strings.
 */
package cn.ixlevex.tea.bean;

/** 店铺信息 */
public class StoreInfo {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String address;
        private String detailedAddress;

        public String getAddress() { return address; }
        public String getDetailedAddress() { return detailedAddress; }
    }
}
