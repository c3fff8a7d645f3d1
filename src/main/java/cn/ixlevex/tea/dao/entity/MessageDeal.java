/*
 * Holds one deal message: title, content, summary, image URL, float amount, long create time, and
 * int status and view type, with getters and setters only.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 交易消息
 */
public class MessageDeal {

    /**
     * Null until setId is called; the setter takes a primitive long, so once set the id cannot be
     * cleared back to null.
     */
    private Long id;
    private String title;
    private String content;
    private String summary;
    private String imageUrl;
    /**
     * The amount is a float and createTime a long number, unlike MessageOfficial, whose createTime
     * is a String.
     */
    private float amount;
    private long createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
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
