/*
 * Goods category chosen when publishing: id, parent id, level and name. Parent id and level have
 * setters but no getters, so they can be written here but never read back from this class.
 */
package cn.ixlevex.tea.bean.store;

/** 商品分类（发布商品时选择） */
public class StoreClassifyData {
    private int id;
    private int parentId;
    private int level;
    private String categoryName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setParentId(int parentId) { this.parentId = parentId; }
    public void setLevel(int level) { this.level = level; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
