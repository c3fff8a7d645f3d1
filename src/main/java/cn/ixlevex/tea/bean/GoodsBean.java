/*
 * Holds a paged favourites response: code, total count and a list of GoodsItemBean entries filled
 * by Gson.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 收藏的商品 */
public class GoodsBean {
    private int code;
    private int total;
    private List<GoodsItemBean> data;

    public int getCode() { return code; }
    public int getTotal() { return total; }
    public List<GoodsItemBean> getData() { return data; }

    /**
     * id and goods_id are separate fields; goods_id keeps its underscore to match the JSON key,
     * and sellingPrice reads 0 when absent.
     */
    public static class GoodsItemBean {
        private int id;
        private int goods_id;
        private String img;
        private String productName;
        private float sellingPrice;

        public int getId() { return id; }
        public int getGoods_id() { return goods_id; }
        public String getImg() { return img; }
        public String getProductName() { return productName; }
        public float getSellingPrice() { return sellingPrice; }
    }
}
