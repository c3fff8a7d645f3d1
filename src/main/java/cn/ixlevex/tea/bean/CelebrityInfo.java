/*
 * The response for a profile page. code and total sit beside a DataBean holding the name, avatar,
 * follow and fan counts, thumb, the is_follow flag, and the articles as shared ArticleContentBean
 * items.
 */
package cn.ixlevex.tea.bean;

import cn.ixlevex.tea.bean.community.ArticleContentBean;
import java.util.List;

/** 达人主页 */
public class CelebrityInfo {
    private int code;
    private int total;
    private DataBean data;

    public int getCode() { return code; }
    public int getTotal() { return total; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private String headPortrait;
        private int follow;
        private int fans;
        private String thumb;
        private boolean is_follow;
        private List<ArticleContentBean> articles;

        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public int getFollow() { return follow; }
        public int getFans() { return fans; }
        public String getThumb() { return thumb; }
        public boolean isIs_follow() { return is_follow; }
        public List<ArticleContentBean> getArticles() { return articles; }
    }
}
