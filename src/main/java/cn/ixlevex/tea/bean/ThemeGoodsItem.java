/*
 * Theme goods response whose entries implement CollectGoods. Only the favourite count and
 * favourite flag have setters, so those two are the only values that can change after loading.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 主题商品 */
public class ThemeGoodsItem {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements CollectGoods {
        private int id;
        private int article_id;
        private String img;
        private String productName;
        private float sellingPrice;
        private int collect_num;
        private boolean is_collect;

        public int getId() { return id; }
        public int getArticle_id() { return article_id; }
        public String getImg() { return img; }
        public String getProductName() { return productName; }
        public float getSellingPrice() { return sellingPrice; }
        public int getCollect_num() { return collect_num; }
        /**
         * Each setter writes only its own field; nothing ties collect_num to is_collect, so a
         * caller toggling the favourite must update both to keep count and flag consistent.
         */
        public void setCollect_num(int collect_num) { this.collect_num = collect_num; }
        public boolean isIs_collect() { return is_collect; }
        public void setIs_collect(boolean is_collect) { this.is_collect = is_collect; }
    }
}
