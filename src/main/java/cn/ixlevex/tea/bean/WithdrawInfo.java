/*
 * Mutable withdrawal result filled through setters and handed to the result screen as a Parcelable
 * via JsonParcelable. It holds the withdrawal type, bank name, card number, amount as a float and
 * a time as a long.
 */
package cn.ixlevex.tea.bean;

/** 提现结果，经 Intent 传给结果页 */
public class WithdrawInfo extends JsonParcelable {
    private String type;
    private String bankName;
    private String cardNum;
    private float money;
    /**
     * No unit is fixed by this class, so the code setting it and the result screen reading it must
     * agree on one.
     */
    private long time;

    public static final Creator<WithdrawInfo> CREATOR = new JsonCreator<>(WithdrawInfo.class);

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getCardNum() { return cardNum; }
    public void setCardNum(String cardNum) { this.cardNum = cardNum; }
    public float getMoney() { return money; }
    public void setMoney(float money) { this.money = money; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
