/*
 * Holds one third-party account binding. Here id can only be read, openId and source can only be
 * written, and rawData can be both read and written.
 */
package cn.ixlevex.tea.bean;

/** 第三方账号绑定 */
public class AccountBindInfo {
    private int id;
    private String openId;
    private String source;
    private String rawData;

    public int getId() { return id; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setSource(String source) { this.source = source; }
    public String getRawData() { return rawData; }
    public void setRawData(String rawData) { this.rawData = rawData; }
}
