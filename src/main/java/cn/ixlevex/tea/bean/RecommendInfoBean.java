/*
 * Read-only detail of one article, wrapped with an int code. DataBean carries the author, the
 * text, file links and counters, together with comments, linked goods, related goods, other
 * articles and a store. Counters and is_ fields are primitive ints, so an absent value reads 0.
 * The nested lists stay null when absent, so check them before iterating.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 文章详情 */
public class RecommendInfoBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int type;
        /**
         * user_id is an int and id_key is a String. They are separate fields, not two forms of one
         * value.
         */
        private int user_id;
        private String id_key;
        private String name;
        private String headPortrait;
        private String title;
        private String content;
        private String created_at;
        /**
         * Here file is a list of strings, while AllArticlesBean.file below is a single String.
         */
        private List<String> file;
        private int thumb;
        private int share;
        private int collect;
        private int total_comment;
        /**
         * These flags are stored as ints rather than booleans, and nothing here limits them to 0
         * and 1.
         */
        private int is_thumb;
        private int is_collect;
        private int is_follow;
        private List<CommentItemBean> comments;
        private List<GoodsBean> goods;
        private List<RelateGoodsBean> relate_goods;
        private List<AllArticlesBean> all_articles;
        private BusinessBean business;

        public int getType() { return type; }
        public int getUser_id() { return user_id; }
        public String getId_key() { return id_key; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public List<String> getFile() { return file; }
        public int getThumb() { return thumb; }
        public int getShare() { return share; }
        public int getCollect() { return collect; }
        public int getTotal_comment() { return total_comment; }
        public int getIs_thumb() { return is_thumb; }
        public int getIs_collect() { return is_collect; }
        public int getIs_follow() { return is_follow; }
        public List<CommentItemBean> getComments() { return comments; }
        public List<GoodsBean> getGoods() { return goods; }
        public List<RelateGoodsBean> getRelate_goods() { return relate_goods; }
        public List<AllArticlesBean> getAll_articles() { return all_articles; }
        public BusinessBean getBusiness() { return business; }

        /**
         * Linked goods are keyed by id, while RelateGoodsBean uses goods_id, so code that reads
         * both kinds must call the matching getter.
         */
        public static class GoodsBean {
            private int id;
            private String imgUrl;
            private String productName;
            private String productContent;
            private float sellingPrice;

            public int getId() { return id; }
            public String getImgUrl() { return imgUrl; }
            public String getProductName() { return productName; }
            public String getProductContent() { return productContent; }
            public float getSellingPrice() { return sellingPrice; }
        }

        public static class RelateGoodsBean {
            private int goods_id;
            private String imgUrl;
            private String productName;
            private float sellingPrice;
            private String weight;
            private int share;

            public int getGoods_id() { return goods_id; }
            public String getImgUrl() { return imgUrl; }
            public String getProductName() { return productName; }
            public float getSellingPrice() { return sellingPrice; }
            public String getWeight() { return weight; }
            public int getShare() { return share; }
        }

        /**
         * Implements CollectArticle, so its entries can be used anywhere that interface is
         * expected. Its file is a single String.
         */
        public static class AllArticlesBean implements CollectArticle {
            private int article_id;
            private String title;
            private String file;
            private int collect;

            public int getArticle_id() { return article_id; }
            public String getTitle() { return title; }
            public String getFile() { return file; }
            public int getCollect() { return collect; }
        }

        /**
         * Store summary with an int store_id. If business is absent, getBusiness() returns null.
         */
        public static class BusinessBean {
            private int store_id;
            private String store_name;

            public int getStore_id() { return store_id; }
            public String getStore_name() { return store_name; }
        }

        /**
         * cash and treasure are boxed Floats and may be null, so unbox them only after a check.
         */
        public static class PackageBean {
            private String name;
            private String img;
            private Float cash;
            private Float treasure;

            public String getName() { return name; }
            public String getImg() { return img; }
            public Float getCash() { return cash; }
            public Float getTreasure() { return treasure; }
        }
    }
}
