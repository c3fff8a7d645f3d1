/*
 * Holds one boxed productId, so it reads null when absent.
 */
package cn.ixlevex.tea.bean;

/** 特产系列的商品 id */
public class SpecialtyGoodsSeriesProductIds {
    private Integer productId;

    public Integer getProductId() { return productId; }
}
