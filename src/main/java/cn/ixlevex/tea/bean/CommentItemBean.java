/*
 * A recursive comment node. children holds replies of the same type, so a thread can nest to any
 * depth the data gives.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 一条评论（含子评论） */
public class CommentItemBean {
    private int id;
    private String name;
    private String headPortrait;
    private String content;
    private String created_at;
    private int thumb;
    /**
     * is_thumb is an int flag stored beside the thumb count. Both have setters, so a displayed
     * comment can change them in place.
     */
    private int is_thumb;
    private List<CommentItemBean> children;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getHeadPortrait() { return headPortrait; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreated_at() { return created_at; }
    public void setCreated_at(String created_at) { this.created_at = created_at; }
    public int getThumb() { return thumb; }
    public void setThumb(int thumb) { this.thumb = thumb; }
    public int getIs_thumb() { return is_thumb; }
    public void setIs_thumb(int is_thumb) { this.is_thumb = is_thumb; }
    public List<CommentItemBean> getChildren() { return children; }
    /**
     * Replacing children swaps the whole reply list rather than appending to it.
     */
    public void setChildren(List<CommentItemBean> children) { this.children = children; }
}
