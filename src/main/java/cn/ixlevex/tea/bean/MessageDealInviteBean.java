/*
 * Gson-parsed invite data holding only a headPortrait image string.
 */
package cn.ixlevex.tea.bean;

/** 邀请消息的关联数据 */
public class MessageDealInviteBean {
    private String headPortrait;

    public String getHeadPortrait() { return headPortrait; }
}
