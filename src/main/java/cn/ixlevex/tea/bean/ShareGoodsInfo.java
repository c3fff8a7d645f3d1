/*
 * Immutable goods summary used to build a share image. The constructor sets every field once and
 * performs no checks, so null strings pass straight through to the getters.
 */
package cn.ixlevex.tea.bean;

/** 生成分享图所需的商品信息 */
public class ShareGoodsInfo {
    private int goodsId;
    private String image;
    private float price;
    private String trademark;
    private String title;

    public ShareGoodsInfo(int goodsId, String image, float price, String trademark, String title) {
        this.goodsId = goodsId;
        this.image = image;
        this.price = price;
        this.trademark = trademark;
        this.title = title;
    }
    public int getGoodsId() { return goodsId; }
    public String getImage() { return image; }
    public float getPrice() { return price; }
    public String getTrademark() { return trademark; }
    public String getTitle() { return title; }
}
