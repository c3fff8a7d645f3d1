/*
 * Holds a single bank name, readable but not settable.
 */
package cn.ixlevex.tea.bean;

/** 支持的银行 */
public class BankSupport {
    private String name;

    public String getName() { return name; }
}
