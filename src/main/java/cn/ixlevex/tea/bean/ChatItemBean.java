/*
 * One chat message. Per the class comment, msgType selects which of text, image or goods holds the
 * content, and userType marks the sender. Every content field has a setter, so a message can be
 * built locally.
 */
package cn.ixlevex.tea.bean;

/** 客服会话的一条消息（1 文字，2 图片，3 商品） */
public class ChatItemBean {
    private int userType;
    private int msgType;
    private String text;
    private String image;
    private GoodsInfo goods;
    private long time;

    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public GoodsInfo getGoods() { return goods; }
    public void setGoods(GoodsInfo goods) { this.goods = goods; }
    /**
     * time has a setter but no getter, so it cannot be read back through this class.
     */
    public void setTime(long time) { this.time = time; }
}
