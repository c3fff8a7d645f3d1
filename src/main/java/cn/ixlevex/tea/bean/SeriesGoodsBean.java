/*
 * Read-only response: an int code and a data block whose products list holds GoodsNormal items.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 系列下的商品 */
public class SeriesGoodsBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GoodsNormal> products;

        public List<GoodsNormal> getProducts() { return products; }
    }
}
