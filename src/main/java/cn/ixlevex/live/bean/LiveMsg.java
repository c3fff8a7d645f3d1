/*
 * Holds one chat line in a live room: sender, avatar, text, an optional coloured tip and a flag
 * marking system messages.
 */
package cn.ixlevex.live.bean;

/** 直播间的一条消息 */
public class LiveMsg {
    private String username;
    /**
     * Has no setter, so it is only set when the object is filled from data.
     */
    private String avatar;
    private String msg;
    private String tip;
    /**
     * Stored as an int, the same form Android uses for ARGB colours.
     */
    private int tipColor;
    /**
     * Exposed through both getSystemMsg and isSystemMsg, which return the same value.
     */
    private boolean systemMsg;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public int getTipColor() { return tipColor; }
    public void setTipColor(int tipColor) { this.tipColor = tipColor; }
    public boolean getSystemMsg() { return systemMsg; }
    public boolean isSystemMsg() { return systemMsg; }
    public void setSystemMsg(boolean systemMsg) { this.systemMsg = systemMsg; }
}
