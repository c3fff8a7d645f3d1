/*
 * Carries one private-chat event notice as a plain holder: a chat id plus four independent boolean
 * flags, each with its own getter and setter and no logic or checks between them.
 */
package cn.ixlevex.tea.bean.relationship;

/**
 * Description: 私聊聊天事件通知
 */
public class RelationshipEventNormal {

    /**
     * Boxed Long, so it stays null until setChatId is called, unlike the boolean flags below,
     * which start as false.
     */
    private Long chatId;
    // 是否刷新聊天列表、聊天、获取最新消息数据
    private boolean chatListRefresh, chatRefresh, getNewData;
    // 是否被对方屏蔽
    private boolean userBlock;

    public Long getChatId() {
        return chatId;
    }

    public boolean isChatListRefresh() {
        return chatListRefresh;
    }

    public boolean isChatRefresh() {
        return chatRefresh;
    }

    public boolean isGetNewData() {
        return getNewData;
    }

    public boolean isUserBlock() {
        return userBlock;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public void setChatListRefresh(boolean chatListRefresh) {
        this.chatListRefresh = chatListRefresh;
    }

    public void setChatRefresh(boolean chatRefresh) {
        this.chatRefresh = chatRefresh;
    }

    public void setGetNewData(boolean getNewData) {
        this.getNewData = getNewData;
    }

    public void setUserBlock(boolean userBlock) {
        this.userBlock = userBlock;
    }
}
