/*
 * Invited users: each entry has its own id, name and avatar, plus a nested target with a separate
 * name and avatar.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 邀请的用户 */
public class RelationshipInviteUser {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String headPortrait;
        /**
         * The target has no id, only name and avatar, and stays null if the payload leaves it out,
         * so check it before reading its fields.
         */
        private TargetBean target;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public TargetBean getTarget() { return target; }

        public static class TargetBean {
            private String name;
            private String headPortrait;

            public String getName() { return name; }
            public String getHeadPortrait() { return headPortrait; }
        }
    }
}
