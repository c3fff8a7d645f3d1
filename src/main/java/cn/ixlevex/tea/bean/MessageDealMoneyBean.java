/*
 * Gson-parsed money data with a single float amount, 0 when absent.
 */
package cn.ixlevex.tea.bean;

/** 金额消息的关联数据 */
public class MessageDealMoneyBean {
    private float money;

    public float getMoney() { return money; }
}
