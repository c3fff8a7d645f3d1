/*
 * Holds one message from the live-room socket, with its record, type, text, running room counters
 * and sender.
 */
package cn.ixlevex.live.bean;

/** 直播间 socket 消息：无 broadcastRecord 时为统计，有则为房间事件 */
public class LiveSocketMsg {
    /**
     * Typed as Object, so only whether it is null is used here, not its contents.
     */
    private Object broadcastRecord;
    private String messageType;
    private String content;
    /**
     * These counters hold running totals for the room, not increments.
     */
    private int numberVisitors;
    private int numberCollection;
    private int numberGiveThumbs;
    private UserInfoBean userInfo;

    public Object getBroadcastRecord() { return broadcastRecord; }
    public String getMessageType() { return messageType; }
    public String getContent() { return content; }
    public int getNumberVisitors() { return numberVisitors; }
    public int getNumberCollection() { return numberCollection; }
    public int getNumberGiveThumbs() { return numberGiveThumbs; }
    public UserInfoBean getUserInfo() { return userInfo; }

    /**
     * Holds only the sender's name.
     */
    public static class UserInfoBean {
        private String name;

        public String getName() { return name; }
    }
}
