/*
 * Goods brand list response where each entry carries only an integer id.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 商品品牌 */
public class GoodsBrand {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;

        public int getId() { return id; }
    }
}
