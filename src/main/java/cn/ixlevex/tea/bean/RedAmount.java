/*
 * Read-only envelope balance response with code and msg. The balance and the frozen balance are
 * boxed Floats, so either may be null and must be checked before any arithmetic.
 */
package cn.ixlevex.tea.bean;

/** 红包余额 */
public class RedAmount {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private Float red_amount;
        private Float red_frozen_amount;

        public Float getRed_amount() { return red_amount; }
        public Float getRed_frozen_amount() { return red_frozen_amount; }
    }
}
