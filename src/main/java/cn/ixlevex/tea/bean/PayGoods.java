/*
 * Goods waiting for payment, packed into a parcel so they can travel in an Intent to the payment
 * page. The three constructors each fill a different subset of fields, and any field a constructor
 * skips keeps its default of null, 0 or 0L.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 待支付的商品，经 Intent 传给支付页 */
public class PayGoods extends JsonParcelable {
    private Long bagId;
    private int id;
    private String image;
    private String title;
    private String trademark;
    private float price;
    private float agentPrice;
    private int count;
    private int storeId;
    private long addTime;
    private List<GoodsAttr> attrs;

    /**
     * The parcel mechanism finds this field by its exact name, CREATOR, so renaming it or changing
     * its type breaks unpacking on the receiving side.
     */
    public static final Creator<PayGoods> CREATOR = new JsonCreator<>(PayGoods.class);

    /**
     * Only this constructor sets agentPrice. It leaves count, storeId and attrs at 0, 0 and null,
     * and leaves bagId null.
     */
    public PayGoods(int id, String image, float price, float agentPrice, String trademark, String title) {
        this.id = id;
        this.image = image;
        this.price = price;
        this.agentPrice = agentPrice;
        this.trademark = trademark;
        this.title = title;
    }
    public PayGoods(int id, String image, float price, String trademark, String title, int count, int storeId, List<GoodsAttr> attrs) {
        this.id = id;
        this.image = image;
        this.price = price;
        this.trademark = trademark;
        this.title = title;
        this.count = count;
        this.storeId = storeId;
        this.attrs = attrs;
    }
    public Long getBagId() { return bagId; }
    public int getId() { return id; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getTrademark() { return trademark; }
    public float getPrice() { return price; }
    public float getAgentPrice() { return agentPrice; }
    public int getCount() { return count; }
    public int getStoreId() { return storeId; }
    public long getAddTime() { return addTime; }
    public List<GoodsAttr> getAttrs() { return attrs; }
    /**
     * The argument order differs from the other constructors: title comes before price, and image
     * comes near the end. It delegates with storeId fixed at 0, then sets bagId and addTime, which
     * no other constructor sets.
     */
    public PayGoods(Long bagId, int id, String title, float price, String trademark, String goodsAttrs, int count,
            long addTime, String image, List<GoodsAttr> attrs) {
        this(id, image, price, trademark, title, count, 0, attrs);
        this.bagId = bagId;
        this.addTime = addTime;
    }
}
