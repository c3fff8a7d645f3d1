/*
 * Holds one customer-service chat message: text, image, goods JSON, int message and user types,
 * and a long time, with getters and setters and no other logic.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 客服聊天消息
 */
public class ChatMessage {

    /**
     * The id is boxed from setId(long), so getId returns null only before the first setId call.
     */
    private Long id;
    private String text;
    private String image;
    /**
     * Kept as a raw string; this class never parses it.
     */
    private String goodsJson;
    private int msgType;
    private int userType;
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsJson() {
        return goodsJson;
    }

    public void setGoodsJson(String goodsJson) {
        this.goodsJson = goodsJson;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
