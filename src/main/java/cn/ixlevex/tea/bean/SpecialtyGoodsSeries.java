/*
 * Read-only series entry pairing an int id with a name.
 */
package cn.ixlevex.tea.bean;

/** 特产系列 */
public class SpecialtyGoodsSeries {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
