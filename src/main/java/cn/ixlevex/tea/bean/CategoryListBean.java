/*
 * A two-level category tree. Each top-level DataBean carries a name and its childes list, and each
 * child records its own id, parentId, level, name and image.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品分类 */
public class CategoryListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String categoryName;
        private List<ChildesBean> childes;

        public String getCategoryName() { return categoryName; }
        public List<ChildesBean> getChildes() { return childes; }

        public static class ChildesBean {
            private int id;
            /**
             * A child carries parentId and level as stored fields; they are not derived from its
             * position in the childes list.
             */
            private int parentId;
            private int level;
            private String categoryName;
            private String img;

            public int getId() { return id; }
            public int getParentId() { return parentId; }
            public int getLevel() { return level; }
            public String getCategoryName() { return categoryName; }
            public String getImg() { return img; }
        }
    }
}
