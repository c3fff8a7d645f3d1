/*
 * A bank card model. Name, phone, card number and card type can be both read and written. cvn2,
 * expiry, SMS code and user can only be set, so nothing reads those four back through this class.
 */
package cn.ixlevex.tea.bean;

/** 银行卡 */
public class CardInfoBean {
    private int id;
    private String name;
    private String phone;
    private String cardNumber;
    private String cardType;
    private String cvn2;
    private String expired;
    private String smsCode;
    private UserBean user;

    /**
     * id has no setter, so a card built in code keeps the default 0 unless it is filled in another
     * way.
     */
    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public void setCvn2(String cvn2) { this.cvn2 = cvn2; }
    public void setExpired(String expired) { this.expired = expired; }
    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
    public void setUser(UserBean user) { this.user = user; }

    public static class UserBean {
    }
}
