/*
 * Read-only wrapper around a data list of GoodsNormal items.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 特产推广商品 */
public class SpecialtyGoodsBean {
    private List<GoodsNormal> data;

    public List<GoodsNormal> getData() { return data; }
}
