/*
 * Carries one order to the detail screen as a single JSON string via JsonParcelable, goods list
 * included. Everything comes from the constructor; logisticsNum is the only field with a setter,
 * so a tracking number can be filled in after the object is built. OrderGoods entries are plain
 * objects that travel inside the parent's JSON.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 订单（列表行），经 Intent 传给订单详情 */
public class OrderInfo extends JsonParcelable {
    private int orderId;
    private String createTime;
    private String status;
    private String logisticsNum;
    private int addressId;
    private List<OrderGoods> goodsList;

    public static final Creator<OrderInfo> CREATOR = new JsonCreator<>(OrderInfo.class);

    /**
     * goodsList is stored as the same list the caller passes, so later changes to that list show
     * up here.
     */
    public OrderInfo(int orderId, String createTime, String status, String logisticsNum, int addressId, List<OrderGoods> goodsList) {
        this.orderId = orderId;
        this.createTime = createTime;
        this.status = status;
        this.logisticsNum = logisticsNum;
        this.addressId = addressId;
        this.goodsList = goodsList;
    }
    public int getOrderId() { return orderId; }
    public String getCreateTime() { return createTime; }
    public String getStatus() { return status; }
    public String getLogisticsNum() { return logisticsNum; }
    public void setLogisticsNum(String logisticsNum) { this.logisticsNum = logisticsNum; }
    public int getAddressId() { return addressId; }
    public List<OrderGoods> getGoodsList() { return goodsList; }

    public static class OrderGoods {
        private int goodsId;
        private String image;
        private String trademark;
        private String title;
        private String attr;
        private int count;
        private float agentPrice;
        private float price;
        private String productNum;

        /**
         * Nine positional arguments, several of the same type: trademark, title and attr are all
         * Strings and agentPrice precedes price, so argument order must match exactly.
         */
        public OrderGoods(int goodsId, String image, String trademark, String title, String attr, int count, float agentPrice, float price, String productNum) {
            this.goodsId = goodsId;
            this.image = image;
            this.trademark = trademark;
            this.title = title;
            this.attr = attr;
            this.count = count;
            this.agentPrice = agentPrice;
            this.price = price;
            this.productNum = productNum;
        }
        public int getGoodsId() { return goodsId; }
        public String getImage() { return image; }
        public String getTrademark() { return trademark; }
        public String getTitle() { return title; }
        public String getAttr() { return attr; }
        public int getCount() { return count; }
        public float getAgentPrice() { return agentPrice; }
        public float getPrice() { return price; }
        public String getProductNum() { return productNum; }
    }
}
