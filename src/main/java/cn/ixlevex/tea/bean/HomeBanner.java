/*
 * Holds banner entries with no code field; field names keep the JSON keys' underscores.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 首页轮播（type 1 图片，2 视频） */
public class HomeBanner {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private String banner_pic;
        private int banner_type;
        private String banner_url;
        /**
         * Integer, not int, so an entry without a product reads as null instead of colliding with
         * id 0.
         */
        private Integer product_id;

        public int getType() { return type; }
        public String getBanner_pic() { return banner_pic; }
        public int getBanner_type() { return banner_type; }
        public String getBanner_url() { return banner_url; }
        public Integer getProduct_id() { return product_id; }
    }
}
