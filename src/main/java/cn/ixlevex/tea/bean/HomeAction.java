/*
 * Holds home-activity entries; each pairs an image with jump_type, target_id and link, whose
 * underscored names match the JSON keys Gson reads, and absent numbers read as 0.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 首页活动 */
public class HomeAction {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String image;
        private int jump_type;
        private int target_id;
        private String link;

        public String getImage() { return image; }
        public int getJump_type() { return jump_type; }
        public int getTarget_id() { return target_id; }
        public String getLink() { return link; }
    }
}
