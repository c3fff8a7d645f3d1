/*
 * Holds one relationship chat message and adds several setter names that write the same fields as
 * the plain setters, so data that names its fields differently can fill one object. getUser
 * resolves the other party through the app-wide DaoSession.
 */
package cn.ixlevex.tea.dao.entity;

import cn.ixlevex.tea.app.JewelleryApp;

/**
 * 关系聊天消息，userId 为对方用户
 */
public class ChatMessage2 {

    private Long id;
    private long userId;
    private long time;
    private String content;
    private int messageType;
    private int senderType;
    private float amount;
    /**
     * Starts true, so a message built without calling setSendSuccess counts as sent.
     */
    private boolean sendSuccess = true;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public boolean getSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    /**
     * setChatId and setTargetId both write userId, so whichever is called last decides it.
     */
    public void setChatId(long userId) {
        this.userId = userId;
    }

    public void setTargetId(long userId) {
        this.userId = userId;
    }

    public void setCreateTime(long time) {
        this.time = time;
    }

    /**
     * setMsgType writes senderType, and setDirection writes messageType.
     */
    public void setMsgType(int senderType) {
        this.senderType = senderType;
    }

    public void setDirection(int messageType) {
        this.messageType = messageType;
    }

    public void setSendAmount(float amount) {
        this.amount = amount;
    }

    /**
     * A null amount becomes 0; text that is not a number makes Float.parseFloat throw
     * NumberFormatException.
     */
    public void setRecvAmount(String amount) {
        this.amount = amount == null ? 0 : Float.parseFloat(amount);
    }

    /**
     * 对方用户
     */
    public RelationshipChatUser getUser() {
        // Queries the DAO on every call, and greenDAO's load returns null when no row has this
        // userId; JewelleryApp's DaoSession must exist before this is called.
        return JewelleryApp.getDaoSession().getRelationshipChatUserDao().load(userId);
    }
}
