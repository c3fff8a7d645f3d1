/*
 * Mutable row for the wallet detail list, filled through setters. time has a setter but no getter,
 * so nothing reads it back through this class.
 */
package cn.ixlevex.tea.bean;

/** 钱包明细的一行 */
public class SpecialtyOrderItem {
    private String goodsName;
    private float price;
    private String type;
    private String time;

    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setTime(String time) { this.time = time; }
}
