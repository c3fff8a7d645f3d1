/*
 * One page of article templates: the total across pages plus the current items, each an id and a
 * name.
 */
package cn.ixlevex.tea.bean.community;

import cn.ixlevex.tea.bean.JsonParcelable;
import java.util.List;

/** 文章模板（分页） */
public class ArticleTemplateList {
    private int total;
    private List<DataBean> data;

    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    /**
     * Each template extends JsonParcelable and has its own CREATOR, so a single item can go into
     * an Intent while the outer list class cannot.
     */
    public static class DataBean extends JsonParcelable {
        private int id;
        private String name;

        public static final Creator<DataBean> CREATOR = new JsonCreator<>(DataBean.class);

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
