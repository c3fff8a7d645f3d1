/*
 * A response listing a merchant's products. Each item implements CollectGoods, so a shared goods
 * row can show its image, name, price, collect count and collected flag.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商家的商品 */
public class BusinessGoods {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements CollectGoods {
        private int id;
        private String img;
        private String productName;
        private float sellingPrice;
        private int collect_num;
        private boolean is_collect;

        public int getId() { return id; }
        public String getImg() { return img; }
        public String getProductName() { return productName; }
        public float getSellingPrice() { return sellingPrice; }
        public int getCollect_num() { return collect_num; }
        /**
         * The collect count and flag are the item's only mutable fields, so a displayed item can
         * update both in place.
         */
        public void setCollect_num(int collect_num) { this.collect_num = collect_num; }
        public boolean isIs_collect() { return is_collect; }
        public void setIs_collect(boolean is_collect) { this.is_collect = is_collect; }
    }
}
