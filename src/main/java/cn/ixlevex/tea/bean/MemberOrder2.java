/*
 * Carries one member order to the detail screen as a single JSON string via JsonParcelable. It is
 * built with its full-field constructor and has no setters; the nested GoodsBean entries are not
 * Parcelable themselves but travel inside the same JSON.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 会员订单（列表行），经 Intent 传给订单详情 */
public class MemberOrder2 extends JsonParcelable {
    private String time;
    private String status;
    private String avatar;
    private String name;
    private int orderId;
    private List<GoodsBean> goods;

    public static final Creator<MemberOrder2> CREATOR = new JsonCreator<>(MemberOrder2.class);

    /**
     * time and status are kept as preformatted strings; goods is stored as the very list passed
     * in, so later changes to that list show up here.
     */
    public MemberOrder2(String time, String status, String avatar, String name, int orderId, List<GoodsBean> goods) {
        this.time = time;
        this.status = status;
        this.avatar = avatar;
        this.name = name;
        this.orderId = orderId;
        this.goods = goods;
    }
    public String getTime() { return time; }
    public String getStatus() { return status; }
    public String getAvatar() { return avatar; }
    public String getName() { return name; }
    public int getOrderId() { return orderId; }
    public List<GoodsBean> getGoods() { return goods; }

    /**
     * One line item: goodsCount units at price, with commission stored alongside as given rather
     * than computed here.
     */
    public static class GoodsBean {
        private int goodsId;
        private String goodsImg;
        private String goodsTitle;
        private String goodsAttrs;
        private int goodsCount;
        private float price;
        private float commission;

        public GoodsBean(int goodsId, String goodsImg, String goodsTitle, String goodsAttrs, int goodsCount, float price, float commission) {
            this.goodsId = goodsId;
            this.goodsImg = goodsImg;
            this.goodsTitle = goodsTitle;
            this.goodsAttrs = goodsAttrs;
            this.goodsCount = goodsCount;
            this.price = price;
            this.commission = commission;
        }
        public int getGoodsId() { return goodsId; }
        public String getGoodsImg() { return goodsImg; }
        public String getGoodsTitle() { return goodsTitle; }
        public String getGoodsAttrs() { return goodsAttrs; }
        public int getGoodsCount() { return goodsCount; }
        public float getPrice() { return price; }
        public float getCommission() { return commission; }
    }
}
