/*
 * Holds one page of live rooms. For each room it gives the state, scheduled and actual times,
 * player addresses, recorded video addresses, statistics and host. The fields have getters only
 * and are filled from data; any nested object or list may be null.
 */
package cn.ixlevex.live.bean;

import java.util.List;

/** 直播列表（分页） */
public class LiveListData {
    /**
     * The total over all pages, not the size of content.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private int id;
        private String name;
        private String cover;
        /**
         * The state is kept as a raw string; callers compare it against the values they expect.
         */
        private String liveState;
        /**
         * The planned start, kept apart from the actual startDate and endDate; all three are
         * unparsed strings.
         */
        private String startDateEstimate;
        private String startDate;
        private String endDate;
        /**
         * A single address next to playerAddressList; the two are separate fields and are not kept
         * in sync.
         */
        private String playerAddress;
        private List<PlayerAddressListBean> playerAddressList;
        /**
         * Recorded video addresses as strings, unlike playerAddressList, which wraps each address
         * in an object.
         */
        private List<String> videoAddressList;
        private StatisticsBean statistics;
        private UsersBean users;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getCover() { return cover; }
        public String getLiveState() { return liveState; }
        public String getStartDateEstimate() { return startDateEstimate; }
        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
        public String getPlayerAddress() { return playerAddress; }
        public List<PlayerAddressListBean> getPlayerAddressList() { return playerAddressList; }
        public List<String> getVideoAddressList() { return videoAddressList; }
        public StatisticsBean getStatistics() { return statistics; }
        public UsersBean getUsers() { return users; }

        public static class PlayerAddressListBean {
            private String address;

            public String getAddress() { return address; }
        }

        /**
         * Declared again inside this bean rather than shared, so it is a type of its own, distinct
         * from the other statistics classes.
         */
        public static class StatisticsBean {
            private int numberVisitors;
            private int numberMessage;
            private float numberOrder;
            private float orderMoney;

            public int getNumberVisitors() { return numberVisitors; }
            public int getNumberMessage() { return numberMessage; }
            public float getNumberOrder() { return numberOrder; }
            public float getOrderMoney() { return orderMoney; }
        }

        /**
         * Host information is two levels deep: users, then userInfo, then the name and head
         * portrait.
         */
        public static class UsersBean {
            private UserInfoBean userInfo;

            public UserInfoBean getUserInfo() { return userInfo; }

            public static class UserInfoBean {
                private String name;
                private String headPortrait;

                public String getName() { return name; }
                public String getHeadPortrait() { return headPortrait; }
            }
        }
    }
}
