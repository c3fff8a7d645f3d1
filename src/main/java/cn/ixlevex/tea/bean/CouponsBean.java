/*
 * One page of coupons with totalElements and content. Each coupon is parcelable through CREATOR
 * and holds an id, money and moreThanAmountAvailable.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 优惠券（分页） */
public class CouponsBean {
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean extends JsonParcelable {
        private int id;
        private float money;
        private float moreThanAmountAvailable;

        /**
         * Android finds the factory by this exact name when the coupon is read from a Parcel.
         */
        public static final Creator<ContentBean> CREATOR = new JsonCreator<>(ContentBean.class);

        public int getId() { return id; }
        public float getMoney() { return money; }
        public float getMoreThanAmountAvailable() { return moreThanAmountAvailable; }
    }
}
