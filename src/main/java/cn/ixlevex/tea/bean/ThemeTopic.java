/*
 * Theme topic response whose data holds a keyword block and a list of recommended goods.
 * RecommendBean implements CollectGoods like ThemeGoodsItem.DataBean and likewise lets only its
 * favourite count and flag change after loading, but identifies the goods through goods_id rather
 * than an id field.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 主题专题 */
public class ThemeTopic {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private KeywordBean keyword;
        private List<RecommendBean> recommend;

        public KeywordBean getKeyword() { return keyword; }
        public List<RecommendBean> getRecommend() { return recommend; }

        /**
         * Text for the topic keyword, with the main content and a separate describe string.
         */
        public static class KeywordBean {
            private String content;
            private String describe;

            public String getContent() { return content; }
            public String getDescribe() { return describe; }
        }

        public static class RecommendBean implements CollectGoods {
            private int article_id;
            /**
             * This type has goods_id and no id field, unlike ThemeGoodsItem.DataBean, so code
             * handling both types reads the product id through different getter names.
             */
            private int goods_id;
            private String img;
            private String productName;
            private float sellingPrice;
            private int collect_num;
            private boolean is_collect;

            public int getArticle_id() { return article_id; }
            public int getGoods_id() { return goods_id; }
            public String getImg() { return img; }
            public String getProductName() { return productName; }
            public float getSellingPrice() { return sellingPrice; }
            public int getCollect_num() { return collect_num; }
            /**
             * Writes only collect_num; is_collect is left untouched and must be set separately.
             */
            public void setCollect_num(int collect_num) { this.collect_num = collect_num; }
            public boolean isIs_collect() { return is_collect; }
            public void setIs_collect(boolean is_collect) { this.is_collect = is_collect; }
        }
    }
}
