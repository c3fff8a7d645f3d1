/*
 * Gson-parsed result: altPayment flag and data string, false and null when absent.
 */
package cn.ixlevex.tea.bean;

/** 支付宝下单结果 */
public class OrderAlipayReuslt {
    private boolean altPayment;
    private String data;

    public boolean isAltPayment() { return altPayment; }
    public String getData() { return data; }
}
