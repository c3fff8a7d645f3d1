/*
 * Immutable after construction: the constructor sets all three fields and only getters follow, so
 * a change means building a new GoodsAttr.
 */
package cn.ixlevex.tea.bean;

/** 商品规格的一项（规格组 id、组名、所选值） */
public class GoodsAttr {
    private int id;
    private String name;
    private String value;

    public GoodsAttr(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
    public int getId() { return id; }
    public String getName() { return name; }
    public String getValue() { return value; }
}
