/*
 * data is an Integer holding the live id, so it can be null; unboxing it into an int without a
 * check throws NullPointerException.
 */
package cn.ixlevex.tea.bean.store;

/** 店铺正在进行的直播（data 为直播 id） */
public class StoreLive {
    private int code;
    private String msg;
    private Integer data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Integer getData() { return data; }
}
