/*
 * Community store list where each entry has the store id, name and logo; the id field is store_id,
 * so it is read through getStore_id().
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 社区中的店铺列表 */
public class CommunityStoreList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int store_id;
        private String name;
        private String logo;

        public int getStore_id() { return store_id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
    }
}
