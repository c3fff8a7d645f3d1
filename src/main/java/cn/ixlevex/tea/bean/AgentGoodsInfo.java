/*
 * A response wrapper with a status code and a list of agent products. Each product carries an id,
 * name and selling price.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 代理商商品 */
public class AgentGoodsInfo {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String productName;
        private float sellingPrice;
        /**
         * Each product holds a list of image strings, unlike BusinessGoods, where img is a single
         * string.
         */
        private List<String> img;

        public int getId() { return id; }
        public String getProductName() { return productName; }
        public float getSellingPrice() { return sellingPrice; }
        public List<String> getImg() { return img; }
    }
}
