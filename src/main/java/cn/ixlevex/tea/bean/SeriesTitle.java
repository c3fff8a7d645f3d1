/*
 * Read-only response: an int code and a data block holding a list of title strings.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品所属系列的标题 */
public class SeriesTitle {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<String> items;

        public List<String> getItems() { return items; }
    }
}
