/*
 * Carries a single int code, exposed read-only through getCode.
 */
package cn.ixlevex.tea.bean.store;

/** 发布商品的结果 */
public class StorePublishGoods {
    private int code;

    public int getCode() { return code; }
}
