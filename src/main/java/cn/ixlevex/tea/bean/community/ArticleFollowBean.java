/*
 * Wraps a list response: a status code and message, a total count and one page of
 * ArticleContentBean items. It only stores these values and never checks them against each other.
 */
package cn.ixlevex.tea.bean.community;

import java.util.List;

public class ArticleFollowBean {
    private int code;
    private String msg;
    /**
     * total is kept apart from data, so it need not equal data.size().
     */
    private int total;
    private List<ArticleContentBean> data;

    public int getCode() {
        return code;
    }

    public List<ArticleContentBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ArticleContentBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
