/*
 * Read-only page of community articles: code, msg and total wrap a data list of ArticleContentBean
 * from the community package.
 */
package cn.ixlevex.tea.bean;

import cn.ixlevex.tea.bean.community.ArticleContentBean;
import java.util.List;

/** 社区文章列表 */
public class RecommendBean {
    private int code;
    private String msg;
    private int total;
    private List<ArticleContentBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public int getTotal() { return total; }
    public List<ArticleContentBean> getData() { return data; }
}
