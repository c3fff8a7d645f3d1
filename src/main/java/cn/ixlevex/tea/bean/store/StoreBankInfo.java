/*
 * Banks available for selection, each entry pairing a bank code string with its display name.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 可选的银行 */
public class StoreBankInfo {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() { return code; }
        public String getName() { return name; }
    }
}
