/*
 * One page of team members: totalElements as a plain count, and content holding the items of this
 * page.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 代理商的团队成员（分页） */
public class AgentMemberList {
    private int totalElements;
    private List<Object> content;

    public int getTotalElements() { return totalElements; }
    public List<Object> getContent() { return content; }

    /**
     * The parcelable member record, rebuilt through CREATOR. money is its only field with a
     * setter, so it is the only value that can change after the record is built.
     */
    public static class ContentBean extends JsonParcelable {
        private int id;
        private String name;
        private String headPortrait;
        private String createTime;
        private Object agent;
        private float money;

        public static final Creator<ContentBean> CREATOR = new JsonCreator<>(ContentBean.class);

        public int getId() { return id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getCreateTime() { return createTime; }
        public Object getAgent() { return agent; }
        public float getMoney() { return money; }
        public void setMoney(float money) { this.money = money; }
    }
}
