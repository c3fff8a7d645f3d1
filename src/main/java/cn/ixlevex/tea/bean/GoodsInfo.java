/*
 * Carries one product between screens as JSON via JsonParcelable, including its attrs list of
 * GoodsAttr. Three constructors fill different subsets of fields and leave the rest at 0 or null;
 * goodsCount and attrs are set afterwards through setters.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品信息（购买弹窗、客服消息），经 Intent 传递 */
public class GoodsInfo extends JsonParcelable {
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsTrademark;
    private String goodsAttrs;
    private float goodsPrice;
    private float marketPrice;
    private float agentPrice;
    private int storeId;
    private int stock;
    private int goodsCount;
    private List<GoodsAttr> attrs;

    public static final Creator<GoodsInfo> CREATOR = new JsonCreator<>(GoodsInfo.class);

    /**
     * Parameter order puts goodsTrademark before goodsName, unlike the field order, so swapping
     * arguments here silently exchanges the two strings.
     */
    public GoodsInfo(int goodsId, String goodsImg, String goodsTrademark, String goodsName, float goodsPrice, float agentPrice, int storeId, int stock) {
        this.goodsId = goodsId;
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsTrademark = goodsTrademark;
        this.goodsPrice = goodsPrice;
        this.agentPrice = agentPrice;
        this.storeId = storeId;
        this.stock = stock;
    }
    /**
     * Display-only form: price, id, store and stock stay 0, so getGoodsPrice returns 0 for objects
     * built this way.
     */
    public GoodsInfo(String goodsImg, String goodsName, String goodsTrademark, String goodsAttrs) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsTrademark = goodsTrademark;
        this.goodsAttrs = goodsAttrs;
    }
    /**
     * Sets marketPrice and goodsPrice but no image, id or stock; goodsName comes first and
     * goodsTrademark third.
     */
    public GoodsInfo(String goodsName, String goodsAttrs, String goodsTrademark, float marketPrice, float goodsPrice) {
        this.goodsName = goodsName;
        this.goodsAttrs = goodsAttrs;
        this.goodsTrademark = goodsTrademark;
        this.marketPrice = marketPrice;
        this.goodsPrice = goodsPrice;
    }
    public int getGoodsId() { return goodsId; }
    public String getGoodsImg() { return goodsImg; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsTrademark() { return goodsTrademark; }
    public String getGoodsAttrs() { return goodsAttrs; }
    public float getGoodsPrice() { return goodsPrice; }
    public float getAgentPrice() { return agentPrice; }
    public int getStoreId() { return storeId; }
    public int getStock() { return stock; }
    public int getGoodsCount() { return goodsCount; }
    /**
     * goodsCount starts at 0 from every constructor, so it must be set before a quantity is read.
     */
    public void setGoodsCount(int goodsCount) { this.goodsCount = goodsCount; }
    public List<GoodsAttr> getAttrs() { return attrs; }
    public void setAttrs(List<GoodsAttr> attrs) { this.attrs = attrs; }
}
