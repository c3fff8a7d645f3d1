/*
 * Holds the signed-in user's profile as stored locally: a local Long key, the token, contact
 * details, avatar, name, timestamps kept as strings, status, remark, agent id and invitation code.
 * Many alias getters map onto these few fields: avatar names read headPortrait, user and nick
 * names read name, phone and account read phone, getId reads userId, and every level or role
 * getter goes through getAgentLevel. refresh hands this object to the app's user DAO to reload its
 * fields.
 */
package cn.ixlevex.tea.dao.entity;

import cn.ixlevex.tea.app.JewelleryApp;

/**
 * 登录用户（只存当前一位）
 */
public class UserInfo {

    /**
     * Local storage key, separate from userId; null until it is set.
     */
    private Long localId;
    private String token;
    private String email;
    private String headPortrait;
    private int userId;
    private String name;
    private String password;
    private String phone;
    private String createTime;
    private String editTime;
    private int status;
    private String remark;
    private long agentId;
    private String invitationCode;

    public UserInfo() {
    }

    /**
     * Sets every field except invitationCode, which stays null until setInvitationCode is called.
     */
    public UserInfo(Long localId, String token, String email, String headPortrait, int userId, String name, String password, String phone, String createTime, String editTime, int status, String remark, long agentId) {
        this.localId = localId;
        this.token = token;
        this.email = email;
        this.headPortrait = headPortrait;
        this.userId = userId;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.createTime = createTime;
        this.editTime = editTime;
        this.status = status;
        this.remark = remark;
        this.agentId = agentId;
    }

    public Long getLocalId() {
        return localId;
    }

    /**
     * Takes a primitive long, so after this call getLocalId never returns null.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * 与 getUserId() 相同
     */
    public int getId() {
        return userId;
    }

    public String getAvatar() {
        return headPortrait;
    }

    public String getAvatarUrl() {
        return headPortrait;
    }

    public String getHeadImg() {
        return headPortrait;
    }

    /**
     * getUsername, getUserName, getNickname and getNickName all return the same name field.
     */
    public String getUsername() {
        return name;
    }

    public String getUserName() {
        return name;
    }

    public String getNickname() {
        return name;
    }

    public String getNickName() {
        return name;
    }

    public String getPhoneNumber() {
        return phone;
    }

    /**
     * The account is the phone field; no separate account value is kept.
     */
    public String getAccount() {
        return phone;
    }

    public String getInviteCode() {
        return invitationCode;
    }

    /**
     * 设置代理 id（同 setAgentId）
     */
    public void setId(long agentId) {
        // Unlike its name suggests, this writes agentId, not userId or localId, so it changes
        // getAgentLevel and every getter that delegates to it.
        this.agentId = agentId;
    }

    /**
     * 代理级别，以代理 id 为准：未成为代理时为 -1
     */
    public int getAgentLevel() {
        // The narrowing cast keeps only the low 32 bits: an agentId of -1 gives -1, while
        // 4294967297 would give 1.
        return (int) agentId;
    }

    /**
     * getLevel, getUserType, getRole, getManageId and getMemberId all return this same agent level
     * value.
     */
    public int getLevel() {
        return getAgentLevel();
    }

    public int getUserType() {
        return getAgentLevel();
    }

    public int getRole() {
        return getAgentLevel();
    }

    public int getManageId() {
        return getAgentLevel();
    }

    public int getMemberId() {
        return getAgentLevel();
    }

    /**
     * 从数据库重新读取
     */
    public void refresh() {
        // The DAO overwrites this object's fields in place with the stored row, so changes made
        // through the setters and not yet saved are lost.
        JewelleryApp.getDaoSession().getUserDao().refresh(this);
    }
}
