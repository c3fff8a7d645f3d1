/*
 * Holds one list product with the same commission inputs as GoodsDesc.DataBean but no calculation
 * method; getters return the raw values, so any commission must be derived by the caller.
 */
package cn.ixlevex.tea.bean;

/** 商品列表中的一件商品 */
public class GoodsNormal {
    private int id;
    private String img;
    private String productName;
    private String productContent;
    private float sellingPrice;
    /**
     * Float rather than float so an absent brokerage or brokeragePrice is null instead of 0.
     */
    private Float brokerage;
    private Float brokeragePrice;
    private String commissionRate;
    private float distributionRatio;
    private int share;
    private String weight;

    public int getId() { return id; }
    public String getImg() { return img; }
    public String getProductName() { return productName; }
    public String getProductContent() { return productContent; }
    public float getSellingPrice() { return sellingPrice; }
    public Float getBrokerage() { return brokerage; }
    public Float getBrokeragePrice() { return brokeragePrice; }
    public String getCommissionRate() { return commissionRate; }
    public float getDistributionRatio() { return distributionRatio; }
    public int getShare() { return share; }
    public String getWeight() { return weight; }
}
