/*
 * User level response wrapping a membership level whose name is its only field; SpecialtySubUser
 * reuses the nested type.
 */
package cn.ixlevex.tea.bean;

/** 用户等级 */
public class UserLevelBean {
    private MembershipLevelBean membershipLevel;

    public MembershipLevelBean getMembershipLevel() { return membershipLevel; }

    public static class MembershipLevelBean {
        private String name;

        public String getName() { return name; }
    }
}
