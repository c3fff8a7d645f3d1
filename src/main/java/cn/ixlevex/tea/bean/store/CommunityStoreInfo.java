/*
 * Store profile shown in the community: code and data with the owner's user id, name, logo,
 * introduction, creation time string, whether the current user follows it, and a nested user
 * holding only the avatar.
 */
package cn.ixlevex.tea.bean.store;

/** 社区中的店铺信息 */
public class CommunityStoreInfo {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int user_id;
        private String name;
        private String logo;
        private String introduce;
        private String createTime;
        /**
         * No setter, so unlike the CollectGoods types a changed follow state cannot be stored back
         * into this object.
         */
        private boolean is_follow;
        private UserBean user;

        public int getUser_id() { return user_id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public String getIntroduce() { return introduce; }
        public String getCreateTime() { return createTime; }
        public boolean isIs_follow() { return is_follow; }
        public UserBean getUser() { return user; }

        public static class UserBean {
            private String headPortrait;

            public String getHeadPortrait() { return headPortrait; }
        }
    }
}
