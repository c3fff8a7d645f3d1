/*
 * Read-only page of withdrawal records with code, msg and total. Each entry's info, amount and
 * created_at are all Strings, so amounts need parsing before they can be summed.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 红包提现记录 */
public class RedWithdrawRecord {
    private int code;
    private String msg;
    private int total;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String info;
        private String amount;
        private String created_at;

        public String getInfo() { return info; }
        public String getAmount() { return amount; }
        public String getCreated_at() { return created_at; }
    }
}
