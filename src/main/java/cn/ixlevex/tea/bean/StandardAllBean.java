/*
 * The outer class has no fields; only the nested DataBean carries state, as one specification
 * group with an id, a name and its option strings.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 全部规格组（购买弹窗的一组） */
public class StandardAllBean {

    public static class DataBean {
        private int id;
        private String name;
        private List<String> item;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<String> getItem() { return item; }
        /**
         * Stores the given list reference itself without copying it.
         */
        public void setItem(List<String> item) { this.item = item; }
    }
}
