/*
 * The read-only title, file and collect count that a shared article row relies on.
 */
package cn.ixlevex.tea.bean;

/**
 * 可收藏的文章列表项（商家文章详情页的全部文章、店铺主页的文章）
 */
public interface CollectArticle {
    String getTitle();
    String getFile();
    int getCollect();
}
