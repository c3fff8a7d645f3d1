/*
 * Query body for reward records, built with setters and offering no getters. Each FieldsBean names
 * a field and a queryType. more, secondLevel and children are List<Object>, so any element is
 * stored as it is and no element type is checked here.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 特产奖励记录的查询条件 */
public class SpecialtyOrderRequest {
    private List<FieldsBean> fields;
    private List<Object> children;

    public void setFields(List<FieldsBean> fields) { this.fields = fields; }
    public void setChildren(List<Object> children) { this.children = children; }

    public static class FieldsBean {
        private String name;
        private String queryType;
        private List<Object> more;
        private List<Object> secondLevel;

        public void setName(String name) { this.name = name; }
        public void setQueryType(String queryType) { this.queryType = queryType; }
        public void setMore(List<Object> more) { this.more = more; }
        public void setSecondLevel(List<Object> secondLevel) { this.secondLevel = secondLevel; }
    }
}
