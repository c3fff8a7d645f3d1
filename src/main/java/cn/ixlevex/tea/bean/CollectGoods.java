/*
 * The getters a shared goods row reads. BusinessGoods.DataBean implements them directly.
 */
package cn.ixlevex.tea.bean;

/**
 * 可收藏的商品列表项（主题商品、专题推荐、商家商品）
 */
public interface CollectGoods {
    String getImg();
    String getProductName();
    float getSellingPrice();
    int getCollect_num();
    boolean isIs_collect();
}
