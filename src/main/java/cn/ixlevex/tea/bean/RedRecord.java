/*
 * Read-only page of envelope records: code, msg and total alongside a data list. Each entry's
 * amount is a String, not a number, so it must be parsed before any arithmetic, and parsing fails
 * on non-numeric text.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 红包记录 */
public class RedRecord {
    private int code;
    private String msg;
    private int total;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String head_img;
        private String amount;
        private String created_at;

        public String getName() { return name; }
        public String getHead_img() { return head_img; }
        public String getAmount() { return amount; }
        public String getCreated_at() { return created_at; }
    }
}
