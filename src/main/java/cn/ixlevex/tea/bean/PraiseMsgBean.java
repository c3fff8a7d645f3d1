/*
 * Read-only list response for like and share notices: an int code and total alongside a data list
 * whose entries hold only Strings. created_at keeps its underscored name, and the getter mirrors
 * it as getCreated_at.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 点赞与分享通知 */
public class PraiseMsgBean {
    private int code;
    private int total;
    private List<DataBean> data;

    public int getCode() { return code; }
    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String headPortrait;
        private String title;
        private String created_at;

        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getTitle() { return title; }
        public String getCreated_at() { return created_at; }
    }
}
