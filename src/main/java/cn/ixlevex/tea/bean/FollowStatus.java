/*
 * Gson-parsed response; an absent data key reads as false.
 */
package cn.ixlevex.tea.bean;

/** 关注状态（data 为 true 表示已关注） */
public class FollowStatus {
    private int code;
    private boolean data;

    public int getCode() { return code; }
    public boolean isData() { return data; }
}
