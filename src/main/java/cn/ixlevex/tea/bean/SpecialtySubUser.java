/*
 * Holds one subordinate user as sent by the server: id, name, avatar, a level wrapper and a list
 * of purchases. LevelBean reuses UserLevelBean.MembershipLevelBean, so the level name is read as
 * getLevel().getMembershipLevel().getName().
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 下级用户 */
public class SpecialtySubUser {
    private int id;
    private String name;
    private String headPortrait;
    private LevelBean level;
    /**
     * Stays null unless the payload fills it, so sum getNumber() over it only after a null check.
     */
    private List<BuysBean> buys;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getHeadPortrait() { return headPortrait; }
    public LevelBean getLevel() { return level; }
    public List<BuysBean> getBuys() { return buys; }

    public static class LevelBean {
        private UserLevelBean.MembershipLevelBean membershipLevel;

        public UserLevelBean.MembershipLevelBean getMembershipLevel() { return membershipLevel; }
    }

    public static class BuysBean {
        private int number;

        public int getNumber() { return number; }
    }
}
