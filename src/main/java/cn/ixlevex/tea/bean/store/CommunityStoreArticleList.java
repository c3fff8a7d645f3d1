/*
 * Holds one page of store article results: a status code, a message, a total count and a list of
 * article entries, each entry carrying its own author summary in a nested type. All members are
 * plain fields with getters and setters, and nothing is computed, validated or copied. getData
 * hands back the stored list reference itself, which is null until setData is called.
 */
package cn.ixlevex.tea.bean.store;

import cn.ixlevex.tea.bean.CollectArticle;

import java.util.List;

/**
 * Description: 店铺文章列表数据实体类
 */
public class CommunityStoreArticleList {

    private int code;
    private String msg;
    /**
     * Stored independently of data; nothing ties it to data.size(), so the two can differ.
     */
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article entry; it also implements CollectArticle, so code written against that interface
     * can take these entries directly.
     */
    public static class DataBean implements CollectArticle {

        private int article_id;
        private int collect;
        private String file;
        /**
         * Kept as an int rather than a boolean; this class gives no meaning to its values and
         * simply stores what is set.
         */
        private int is_collect;
        private String title;
        private UserBean user;
        private int user_id;

        public int getArticle_id() {
            return article_id;
        }

        public int getCollect() {
            return collect;
        }

        public String getFile() {
            return file;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getTitle() {
            return title;
        }

        public UserBean getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Author summary attached to an entry; getUser returns null when setUser was never called.
         */
        public static class UserBean {

            private String headPortrait;
            private String name;

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getName() {
                return name;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
