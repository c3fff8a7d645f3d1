/*
 * Store opening status: code, message and data as a plain int, which reads 0 when the payload
 * omits it.
 */
package cn.ixlevex.tea.bean.store;

/** 开店状态 */
public class StoreStatus {
    private int code;
    private String msg;
    private int data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getData() { return data; }
}
