/*
 * A response with a code, message, total and a list of CommentItemBean comments, each able to
 * carry nested children.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 全部评论 */
public class CommentAllBean {
    private int code;
    private String msg;
    private int total;
    private List<CommentItemBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getTotal() { return total; }
    public List<CommentItemBean> getData() { return data; }
}
