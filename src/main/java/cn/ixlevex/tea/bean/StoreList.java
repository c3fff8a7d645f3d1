package cn.ixlevex.tea.bean;

import java.util.List;

/** 自提门店 */
public class StoreList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String address;
        private String detailedAddress;

        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getDetailedAddress() { return detailedAddress; }

        /** The store picker's wheel shows its items' text. */
        @Override
        public String toString() { return name; }
    }
}
