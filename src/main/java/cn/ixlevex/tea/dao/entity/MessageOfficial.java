/*
 * Holds one official message: title, description, link, int target id, create time, status and
 * view type, with getters and setters only.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 官方消息
 */
public class MessageOfficial {

    /**
     * Null until setId is called; the setter takes a primitive long.
     */
    private Long id;
    private String title;
    private String description;
    private String link;
    private int targetId;
    /**
     * createTime is kept as a String here, while the deal and logistics messages hold a long, so
     * code that sorts across message types needs to convert it.
     */
    private String createTime;
    private int status;
    private int viewType;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
