/*
 * Holds one line of the shopping bag: the goods and store it belongs to, the name, cover and spec
 * text shown for it, its two prices, the count, the time it was added and the chosen attribute
 * list. Alias accessors read the same fields as the plain ones: getBagId, getCount, getGoodsTitle
 * and getGoodsAttrs match getId, getGoodsCount, getGoodsName and getGoodsSpecie, and setCount
 * writes goodsCount. Prices are floats, and the attribute list is stored as the reference passed
 * in.
 */
package cn.ixlevex.tea.dao.entity;

import cn.ixlevex.tea.bean.GoodsAttr;

import java.util.List;

/**
 * 购物袋中的商品
 */
public class ShoppingBagItem {

    /**
     * Boxed Long that stays null until the full constructor or setId supplies a value.
     */
    private Long id;
    private int goodsId;
    private String goodsCover;
    private String goodsName;
    private String goodsSpecie;
    private float goodsPrice;
    private float marketPrice;
    private int goodsCount;
    private long addTime;
    private int storeId;
    private List<GoodsAttr> selectedAttrs;
    private float brokeragePrice;

    public ShoppingBagItem() {
    }

    /**
     * The parameter order puts marketPrice before goodsPrice, the reverse of the field order, so
     * arguments must follow this signature.
     */
    public ShoppingBagItem(Long id, int goodsId, String goodsCover, String goodsName, String goodsSpecie, float marketPrice, float goodsPrice, int goodsCount, long addTime, int storeId, List<GoodsAttr> selectedAttrs, float brokeragePrice) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsCover = goodsCover;
        this.goodsName = goodsName;
        this.goodsSpecie = goodsSpecie;
        this.goodsPrice = goodsPrice;
        this.marketPrice = marketPrice;
        this.goodsCount = goodsCount;
        this.addTime = addTime;
        this.storeId = storeId;
        this.selectedAttrs = selectedAttrs;
        this.brokeragePrice = brokeragePrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecie() {
        return goodsSpecie;
    }

    public void setGoodsSpecie(String goodsSpecie) {
        this.goodsSpecie = goodsSpecie;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public List<GoodsAttr> getSelectedAttrs() {
        return selectedAttrs;
    }

    public void setSelectedAttrs(List<GoodsAttr> selectedAttrs) {
        this.selectedAttrs = selectedAttrs;
    }

    public float getBrokeragePrice() {
        return brokeragePrice;
    }

    public void setBrokeragePrice(float brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    /**
     * Alias of getId; it reads the same id field, which may be null.
     */
    public Long getBagId() {
        return id;
    }

    public int getCount() {
        return goodsCount;
    }

    /**
     * Writes the same goodsCount field as setGoodsCount, so the two setters can be used
     * interchangeably.
     */
    public void setCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsTitle() {
        return goodsName;
    }

    /**
     * Returns the spec text goodsSpecie, not the selectedAttrs list.
     */
    public String getGoodsAttrs() {
        return goodsSpecie;
    }
}
