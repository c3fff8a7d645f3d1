/*
 * Gson-parsed response whose identification holds the product id, 0 if absent.
 */
package cn.ixlevex.tea.bean;

/** 扫码链接对应的商品 id */
public class GoodsIdByLink {
    private int identification;

    public int getIdentification() { return identification; }
}
