/*
 * Holds a stock-lookup response pairing each product id with its productStock; a missing stock
 * reads as 0, which cannot be told apart from zero stock.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 多个商品的库存 */
public class GoodsMultiDesc {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int productStock;

        public int getId() { return id; }
        public int getProductStock() { return productStock; }
    }
}
