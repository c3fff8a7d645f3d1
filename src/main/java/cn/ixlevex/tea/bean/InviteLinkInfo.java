/*
 * Holds share content for an invite link: title name, body content, icon and target url, filled by
 * Gson.
 */
package cn.ixlevex.tea.bean;

/** 邀请链接 */
public class InviteLinkInfo {
    private String name;
    private String content;
    private String icon;
    private String url;

    public String getName() { return name; }
    public String getContent() { return content; }
    public String getIcon() { return icon; }
    public String getUrl() { return url; }
}
