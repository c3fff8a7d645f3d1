/*
 * Holds one page of past chat messages from a live room, each with its type, its text and the
 * sender's name.
 */
package cn.ixlevex.live.bean;

import java.util.List;

/** 直播间的消息记录（分页） */
public class LiveMsgList {
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        /**
         * Kept as a raw string; nothing here interprets it.
         */
        private String messageType;
        private String content;
        private UserInfoBean userInfo;

        public String getMessageType() { return messageType; }
        public String getContent() { return content; }
        public UserInfoBean getUserInfo() { return userInfo; }

        /**
         * Holds only the sender's name.
         */
        public static class UserInfoBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
