/*
 * A mutable event object whose msgType and two flags start at 0 and false and are set through
 * setters; the flags are independent, so both can be true at once.
 */
package cn.ixlevex.tea.bean;

/** 消息刷新事件 */
public class MessageEventNormal {
    private int msgType;
    private boolean getNewData;
    private boolean localRefresh;

    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public boolean isGetNewData() { return getNewData; }
    public void setGetNewData(boolean getNewData) { this.getNewData = getNewData; }
    public boolean isLocalRefresh() { return localRefresh; }
    public void setLocalRefresh(boolean localRefresh) { this.localRefresh = localRefresh; }
}
