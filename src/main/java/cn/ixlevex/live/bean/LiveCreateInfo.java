/*
 * Request body for creating a broadcast; it has setters only, so its fields are read by whatever
 * serializes it.
 */
package cn.ixlevex.live.bean;

/** 创建直播的请求体 */
public class LiveCreateInfo {
    private String name;
    private String cover;
    /**
     * A plain string, passed on as given and not parsed here.
     */
    private String startDateEstimate;
    /**
     * Stays false unless set.
     */
    private boolean broadcast;

    public void setName(String name) { this.name = name; }
    public void setCover(String cover) { this.cover = cover; }
    public void setStartDateEstimate(String startDateEstimate) { this.startDateEstimate = startDateEstimate; }
    public void setBroadcast(boolean broadcast) { this.broadcast = broadcast; }
}
