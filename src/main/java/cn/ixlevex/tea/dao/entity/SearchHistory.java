/*
 * Plain data holder for one saved search: a nullable Long id, the keyword text and an int type,
 * with an empty constructor and a full one.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 搜索历史
 */
public class SearchHistory {

    private Long id;
    private String keyword;
    private int type;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String keyword, int type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long, so once this is called the id is never null; before that getId
     * returns null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
