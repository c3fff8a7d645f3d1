/*
 * Holds a scheduled broadcast with its id, name, cover, planned start and push address.
 */
package cn.ixlevex.live.bean;

/** 直播预告 */
public class LiveNotice {
    private int id;
    private String name;
    private String cover;
    private String startDateEstimate;
    /**
     * A single address string, returned as given.
     */
    private String pusherAddress;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getCover() { return cover; }
    public String getStartDateEstimate() { return startDateEstimate; }
    public String getPusherAddress() { return pusherAddress; }
}
