/*
 * A mutable fund record handed to a detail screen as a Parcelable. Every field has both a getter
 * and a setter, so a caller can fill one in field by field before passing it on.
 */
package cn.ixlevex.tea.bean;

/** 资金明细，经 Intent 传给详情页 */
public class CapitalInfo extends JsonParcelable {
    /**
     * type is a plain int with no constants defined here. The meaning of each value lives with the
     * code that sets and reads it.
     */
    private int type;
    private String time;
    private float money;
    private String status;
    private String goodsName;
    private String payType;
    private String withdrawType;
    private String subAvatar;
    private String subUsername;
    private float agentPrice;

    /**
     * Android finds the Parcelable factory by this exact public static name. It delegates to a
     * JsonCreator built for this class.
     */
    public static final Creator<CapitalInfo> CREATOR = new JsonCreator<>(CapitalInfo.class);

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public float getMoney() { return money; }
    public void setMoney(float money) { this.money = money; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getWithdrawType() { return withdrawType; }
    public void setWithdrawType(String withdrawType) { this.withdrawType = withdrawType; }
    public String getSubAvatar() { return subAvatar; }
    public void setSubAvatar(String subAvatar) { this.subAvatar = subAvatar; }
    public String getSubUsername() { return subUsername; }
    public void setSubUsername(String subUsername) { this.subUsername = subUsername; }
    public float getAgentPrice() { return agentPrice; }
    public void setAgentPrice(float agentPrice) { this.agentPrice = agentPrice; }
}
