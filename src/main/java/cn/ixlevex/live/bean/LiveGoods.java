/*
 * Holds one product in a live room, with its ids, image, texts, stock, two prices and an attribute
 * string. Every field has a getter and a setter, so the object can be built locally as well as
 * filled from data.
 */
package cn.ixlevex.live.bean;

/** 直播间的商品 */
public class LiveGoods {
    private int goodsId;
    /**
     * The store the product belongs to, alongside goodsId for the product itself.
     */
    private int storeId;
    private String goodsImg;
    private String productName;
    private String productContent;
    /**
     * Stock is an int count; the prices are floats.
     */
    private int productStock;
    private float sellingPrice;
    /**
     * Kept apart from sellingPrice; the two are not derived from each other here.
     */
    private float agentPrice;
    /**
     * A single string, not a parsed attribute list.
     */
    private String attrs;

    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public String getGoodsImg() { return goodsImg; }
    public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductContent() { return productContent; }
    public void setProductContent(String productContent) { this.productContent = productContent; }
    public int getProductStock() { return productStock; }
    public void setProductStock(int productStock) { this.productStock = productStock; }
    public float getSellingPrice() { return sellingPrice; }
    public void setSellingPrice(float sellingPrice) { this.sellingPrice = sellingPrice; }
    public float getAgentPrice() { return agentPrice; }
    public void setAgentPrice(float agentPrice) { this.agentPrice = agentPrice; }
    public String getAttrs() { return attrs; }
    public void setAttrs(String attrs) { this.attrs = attrs; }
}
