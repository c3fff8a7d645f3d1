/*
 * A read-only agent profile holding an id, invitation code and commission balance, with no
 * setters.
 */
package cn.ixlevex.tea.bean;

/** 代理商资料 */
public class AgentProfile {
    private int id;
    private String invitationCode;
    private float commissionBalance;

    public int getId() { return id; }
    public String getInvitationCode() { return invitationCode; }
    public float getCommissionBalance() { return commissionBalance; }
}
