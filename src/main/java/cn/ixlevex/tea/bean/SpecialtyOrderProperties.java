/*
 * A plain holder for two loose values, a prompt text and a commission group. The group is typed
 * Object, so callers must cast it to whatever was stored in it.
 */
package cn.ixlevex.tea.bean;

/**
 * 存放一些零散的数据记录
 */
public class SpecialtyOrderProperties {
    /** 提示信息 */
    private String introductionRules;
    /** 佣金桶 */
    private Object awardTypeGroup;

    public Object getAwardTypeGroup() {
        return awardTypeGroup;
    }

    public String getIntroductionRules() {
        return introductionRules;
    }

    public void setAwardTypeGroup(Object awardTypeGroup) {
        this.awardTypeGroup = awardTypeGroup;
    }

    public void setIntroductionRules(String introductionRules) {
        this.introductionRules = introductionRules;
    }
}
