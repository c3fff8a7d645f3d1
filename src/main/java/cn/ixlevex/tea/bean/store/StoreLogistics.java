/*
 * One logistics company entry: an integer id and a name.
 */
package cn.ixlevex.tea.bean.store;

/** 物流公司 */
public class StoreLogistics {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
