/*
 * Product specification response: a status code and a list of entries, each pairing a
 * specification name with the name of the group it belongs to.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品规格 */
public class StandardBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String productStandardGroupName;

        public String getName() { return name; }
        public String getProductStandardGroupName() { return productStandardGroupName; }
    }
}
