/*
 * A minimal response read for its code and message only; both are read-only.
 */
package cn.ixlevex.tea.bean;

/** 通用返回：code 与 msg */
public class CommonResult {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
