/*
 * Describes one payment option, built from a title, a type string, a description and an int icon.
 * The card fields have no setter and no constructor argument, so they stay 0 or null unless
 * something fills them by reflection.
 */
package cn.ixlevex.tea.bean;

/** 支付方式 */
public class PayType {
    private String title;
    private String type;
    private String description;
    /**
     * An int, unlike cardIcon, which is a String.
     */
    private int icon;
    private int cardId;
    private String cardNum;
    private String cardPhone;
    private String cardIcon;

    public PayType(String title, String type, String description, int icon) {
        this.title = title;
        this.type = type;
        this.description = description;
        this.icon = icon;
    }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getDescription() { return description; }
    public int getIcon() { return icon; }
    public int getCardId() { return cardId; }
    public String getCardNum() { return cardNum; }
    public String getCardPhone() { return cardPhone; }
    public String getCardIcon() { return cardIcon; }
}
