/*
 * Holds the figures for one community video: title, file link, author, counters, the viewer's
 * like, collect and follow flags, and attached goods. It is a plain holder with getters and
 * setters only. Unlike ArticleContentBean it is not Parcelable, so it cannot go into an Intent
 * extra as is.
 */
package cn.ixlevex.tea.bean.community;

import java.util.List;

/**
 * 社区视频参数
 */
public class CommunityVideoItem {
    /** 视频标题 */
    private String title;
    /** 视频地址 */
    private String file;
    /** 文章Id */
    private int articleId;
    /** 用户ID */
    private int user_id;
    /** 点赞数 */
    private int thumb;
    /** 分享数 */
    private int share;
    /** 视频作者头像 */
    private String headPortrait;
    /** 视频作者昵称 */
    private String user_name;
    /** 收藏数量 */
    private int collect;
    /** 评论数量 */
    private int comment_number;
    /** 是否点赞 */
    private int is_thumbed;
    /** 是否收藏 */
    private int is_collect;
    /** 是否关注 */
    private int is_follow;
    /** 带货商品id */
    private Object goods_id;
    /** 带货商品数据 */
    private List<?> goods;
    /** 点击的视频查看数量 */
    private int view;

    /**
     * articleId uses camel case while user_id and the other keys use underscores. Keep each name
     * as it is, since nothing here maps one spelling to another.
     */
    public int getArticleId() {
        return articleId;
    }

    public int getCollect() {
        return collect;
    }

    public int getComment_number() {
        return comment_number;
    }

    public String getFile() {
        return file;
    }

    /**
     * goods is an unbounded wildcard list, so its elements come back as Object and the caller must
     * cast them. The list is null until setGoods runs.
     */
    public List<?> getGoods() {
        return goods;
    }

    /**
     * goods_id is typed Object, so it holds whatever was passed to setGoods_id, whether a number,
     * a string or anything else. Check its type before use.
     */
    public Object getGoods_id() {
        return goods_id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * This flag is named is_thumbed here but is_thumb in ArticleContentBean. Code that copies
     * between the two classes must map the names by hand.
     */
    public int getIs_thumbed() {
        return is_thumbed;
    }

    public int getShare() {
        return share;
    }

    public int getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * The view count is an int. Like the other counters, it stays 0 until set, which looks the
     * same as a real zero.
     */
    public int getView() {
        return view;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setGoods(List<?> goods) {
        this.goods = goods;
    }

    public void setGoods_id(Object goods_id) {
        this.goods_id = goods_id;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_thumbed(int is_thumbed) {
        this.is_thumbed = is_thumbed;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setView(int view) {
        this.view = view;
    }
}
