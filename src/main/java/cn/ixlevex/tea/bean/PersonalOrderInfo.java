/*
 * Read-only detail of a single order. It reuses PersonalOrderBean's VoBean and SpecsBean types, so
 * any change to those nested classes also changes how this class is filled. Its own GoodsBean
 * copies the list bean's GoodsBean field for field but is a separate class.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 订单详情 */
public class PersonalOrderInfo {
    private int id;
    private int storeId;
    private String status;
    private String createTime;
    private String paymentTime;
    private String orderNumber;
    /**
     * carryCode and paymentTime are plain strings, and no format is enforced here.
     */
    private String carryCode;
    private float totalPrice;
    private float purchasePrice;
    /**
     * Boxed, so an order with no coupon amount reads as null, while totalPrice and purchasePrice
     * read as 0.
     */
    private Float couponIdMoney;
    /**
     * Uses LogisticsInfo2, not the single-string LogisticsBean used in the order list.
     */
    private LogisticsInfo2 logistics;
    private ReceivingAddressBean receivingAddress;
    private List<CommodityBean> commodity;
    /**
     * goods and commodity are independent lists. Nothing ties their entries together or checks
     * that they have the same length.
     */
    private List<GoodsBean> goods;

    public int getId() { return id; }
    public int getStoreId() { return storeId; }
    public String getStatus() { return status; }
    public String getCreateTime() { return createTime; }
    public String getPaymentTime() { return paymentTime; }
    public String getOrderNumber() { return orderNumber; }
    public String getCarryCode() { return carryCode; }
    public float getTotalPrice() { return totalPrice; }
    public float getPurchasePrice() { return purchasePrice; }
    public Float getCouponIdMoney() { return couponIdMoney; }
    public LogisticsInfo2 getLogistics() { return logistics; }
    public ReceivingAddressBean getReceivingAddress() { return receivingAddress; }
    public List<CommodityBean> getCommodity() { return commodity; }
    public List<GoodsBean> getGoods() { return goods; }

    public static class ReceivingAddressBean {
        private String name;
        private String phone;
        private String fullAddressIntro;
        private String detailedAddress;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getFullAddressIntro() { return fullAddressIntro; }
        public String getDetailedAddress() { return detailedAddress; }
    }

    public static class CommodityBean {
        private PersonalOrderBean.ContentBean.CommodityBean.VoBean vo;

        public PersonalOrderBean.ContentBean.CommodityBean.VoBean getVo() { return vo; }
    }

    /**
     * Has the same shape as PersonalOrderBean.ContentBean.GoodsBean but is a distinct type, so
     * neither can be assigned to the other. Its boxed Float fields need null checks before
     * unboxing.
     */
    public static class GoodsBean {
        private int goodsId;
        private int number;
        private Float brokerage;
        private Float distributionMoney;
        private Float distributionRatio;
        private List<Float> commissionRate;
        private List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> specs;

        public int getGoodsId() { return goodsId; }
        public int getNumber() { return number; }
        public Float getBrokerage() { return brokerage; }
        public Float getDistributionMoney() { return distributionMoney; }
        public Float getDistributionRatio() { return distributionRatio; }
        public List<Float> getCommissionRate() { return commissionRate; }
        public List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> getSpecs() { return specs; }
    }
}
