/*
 * Holds one page of favourited broadcasts. Each entry wraps a broadcast record with its cover,
 * name, video addresses, statistics and host. All fields are private and have only getters, so
 * instances are filled by whatever populates the fields. Any nested object or list may be null if
 * the data lacks it.
 */
package cn.ixlevex.live.bean;

import java.util.List;

/** 收藏的直播（分页） */
public class LiveCollectionList {
    /**
     * The count over all pages; content holds only the items of this page.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private BroadcastRecordBean broadcastRecord;

        public BroadcastRecordBean getBroadcastRecord() { return broadcastRecord; }

        public static class BroadcastRecordBean {
            private int id;
            private String name;
            private String cover;
            /**
             * The addresses of the recorded videos of the broadcast, kept as plain strings.
             */
            private List<String> videoAddressList;
            /**
             * May be null; the playback adapter shows 0 views in that case.
             */
            private StatisticsBean statistics;
            private UsersBean users;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getCover() { return cover; }
            public List<String> getVideoAddressList() { return videoAddressList; }
            public StatisticsBean getStatistics() { return statistics; }
            public UsersBean getUsers() { return users; }

            /**
             * Holds only a reference to ContentBean.UserInfoBean, which is declared one level up,
             * not inside this class.
             */
            public static class UsersBean {
                private UserInfoBean userInfo;

                public UserInfoBean getUserInfo() { return userInfo; }
            }
        }

        public static class StatisticsBean {
            private int numberVisitors;
            private int numberMessage;
            /**
             * Declared as a float even though it holds a count.
             */
            private float numberOrder;
            private float orderMoney;

            public int getNumberVisitors() { return numberVisitors; }
            public int getNumberMessage() { return numberMessage; }
            public float getNumberOrder() { return numberOrder; }
            public float getOrderMoney() { return orderMoney; }
        }

        public static class UserInfoBean {
            private String name;
            private String headPortrait;

            public String getName() { return name; }
            public String getHeadPortrait() { return headPortrait; }
        }
    }
}
