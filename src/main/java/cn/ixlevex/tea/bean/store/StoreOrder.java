/*
 * One page of store orders. Each order has an id, a payment time string, the buyer's name and
 * avatar, a receiving address and a goods list; each goods entry reaches its product through
 * commodity.vo, which holds the name, price and outer links carrying image addresses.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 店铺订单（分页） */
public class StoreOrder {
    /**
     * Total across all pages, while content holds only the current page.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private int id;
        private String paymentTime;
        private UserBean user;
        private ReceivingAddressBean receivingAddress;
        private List<GoodsBean> goods;

        public int getId() { return id; }
        public String getPaymentTime() { return paymentTime; }
        public UserBean getUser() { return user; }
        public ReceivingAddressBean getReceivingAddress() { return receivingAddress; }
        public List<GoodsBean> getGoods() { return goods; }

        public static class UserBean {
            private String name;
            private String headPortrait;

            public String getName() { return name; }
            public String getHeadPortrait() { return headPortrait; }
        }

        public static class ReceivingAddressBean {
            private String name;
            private String phone;
            private String fullAddressIntro;
            /**
             * The address comes in two parts; a caller wanting one line joins fullAddressIntro and
             * detailedAddress itself.
             */
            private String detailedAddress;

            public String getName() { return name; }
            public String getPhone() { return phone; }
            public String getFullAddressIntro() { return fullAddressIntro; }
            public String getDetailedAddress() { return detailedAddress; }
        }

        public static class GoodsBean {
            private String orderTime;
            private CommodityBean commodity;

            public String getOrderTime() { return orderTime; }
            /**
             * The only setter in the whole order tree, so orderTime is the one value code can
             * rewrite after loading.
             */
            public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
            public CommodityBean getCommodity() { return commodity; }

            public static class CommodityBean {
                private VoBean vo;

                /**
                 * The product name takes getCommodity().getVo().getProductName(); any level may be
                 * null when the payload omits it.
                 */
                public VoBean getVo() { return vo; }

                public static class VoBean {
                    private String productName;
                    private float sellingPrice;
                    /**
                     * Images sit in this list rather than in one field; get(0) on an empty list
                     * throws IndexOutOfBoundsException, so check its size first.
                     */
                    private List<OuterLinksBean> outerLinks;

                    public String getProductName() { return productName; }
                    public float getSellingPrice() { return sellingPrice; }
                    public List<OuterLinksBean> getOuterLinks() { return outerLinks; }

                    public static class OuterLinksBean {
                        private String imgUrl;

                        public String getImgUrl() { return imgUrl; }
                    }
                }
            }
        }
    }
}
