/*
 * Read-only income holder; balance is a primitive float and reads 0 when absent.
 */
package cn.ixlevex.tea.bean;

/** 特产推广收益 */
public class SpecialtyGoodsIncome {
    private float balance;

    public float getBalance() { return balance; }
}
