/*
 * An immutable pair of an image path and an int type, fixed at construction because there are no
 * setters.
 */
package cn.ixlevex.tea.bean;

/** 评论图片：路径与类型 */
public class CommentImgBean {
    private String path;
    private int type;

    public CommentImgBean(String path, int type) {
        this.path = path;
        this.type = type;
    }
    public String getPath() { return path; }
    public int getType() { return type; }
}
