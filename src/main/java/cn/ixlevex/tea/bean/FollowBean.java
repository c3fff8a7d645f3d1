/*
 * Holds a paged follow-list response: code, total and a list of followed users. Field names with
 * underscores match the JSON keys as written, since Gson maps fields by their exact names.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 我的关注 */
public class FollowBean {
    private int code;
    private int total;
    private List<DataBean> data;

    public int getCode() { return code; }
    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    /**
     * fans, my_status and each_status are the only mutable fields, so a row's count and flags can
     * be changed in place without reloading the list.
     */
    public static class DataBean {
        private int user_id;
        private int follow_user_id;
        private String name;
        private String headPortrait;
        private int fans;
        private int my_status;
        private int each_status;

        public int getUser_id() { return user_id; }
        public int getFollow_user_id() { return follow_user_id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public int getFans() { return fans; }
        public void setFans(int fans) { this.fans = fans; }
        public int getMy_status() { return my_status; }
        public void setMy_status(int my_status) { this.my_status = my_status; }
        public int getEach_status() { return each_status; }
        public void setEach_status(int each_status) { this.each_status = each_status; }
    }
}
