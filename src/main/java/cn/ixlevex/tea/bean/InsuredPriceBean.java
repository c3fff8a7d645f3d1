/*
 * Example: price 0.02 on a goods total of 500 gives 10 when useProportion is true.
 */
package cn.ixlevex.tea.bean;

/** 保价费：按比例（乘商品总价）或固定金额 */
public class InsuredPriceBean {
    private float price;
    private boolean useProportion;

    public float getPrice() { return price; }
    public boolean isUseProportion() { return useProportion; }
}
