/*
 * Article search hot-word response: a code, a message and data holding the hot keywords as a plain
 * string list; data or hot stays null when the payload omits them.
 */
package cn.ixlevex.tea.bean.community;

import java.util.List;

/** 文章搜索的热词 */
public class ArticleKeys {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<String> hot;

        public List<String> getHot() { return hot; }
    }
}
