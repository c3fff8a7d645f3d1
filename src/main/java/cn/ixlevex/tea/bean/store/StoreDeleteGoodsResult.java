/*
 * Result of deleting store goods: a status code and a message only.
 */
package cn.ixlevex.tea.bean.store;

/** 删除店铺商品的结果 */
public class StoreDeleteGoodsResult {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
