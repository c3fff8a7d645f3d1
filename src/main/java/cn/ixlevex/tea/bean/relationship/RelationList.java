/*
 * Relations the user can choose from, each an integer id and a display name.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 可选的关系 */
public class RelationList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
