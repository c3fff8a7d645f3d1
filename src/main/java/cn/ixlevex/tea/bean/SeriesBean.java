/*
 * Read-only list of product series, each with an id, name, image, styleId and an int sort. The
 * list keeps the order it was filled in, whatever the sort values are.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品系列 */
public class SeriesBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String img;
        private int styleId;
        private int sort;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImg() { return img; }
        public int getStyleId() { return styleId; }
        public int getSort() { return sort; }
    }
}
