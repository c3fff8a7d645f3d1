/*
 * A response with a status code and a list of banner entries. Each entry has an integer type and a
 * banner_pic string.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 首页轮播（旧） */
public class BannerBean {
    private int code;
    private List<BannerImgBean> data;

    public int getCode() { return code; }
    public List<BannerImgBean> getData() { return data; }

    public static class BannerImgBean {
        private int type;
        private String banner_pic;

        public int getType() { return type; }
        public String getBanner_pic() { return banner_pic; }
    }
}
