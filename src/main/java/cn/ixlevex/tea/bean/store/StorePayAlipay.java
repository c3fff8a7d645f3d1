/*
 * Alipay order result for the store deposit, where data is a single string returned by the server.
 */
package cn.ixlevex.tea.bean.store;

/** 店铺保证金的支付宝下单结果 */
public class StorePayAlipay {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
}
