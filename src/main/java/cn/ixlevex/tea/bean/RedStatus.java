/*
 * Read-only envelope status: an int code and a data block holding two ints, type and status.
 */
package cn.ixlevex.tea.bean;

/** 红包状态 */
public class RedStatus {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int type;
        private int status;

        public int getType() { return type; }
        public int getStatus() { return status; }
    }
}
