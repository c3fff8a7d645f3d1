/*
 * Holds the full details of one live room: its identity, cover, scheduled start, player address,
 * favourite and like state with their totals, statistics, host and attached products. The nested
 * types mirror the data: each product wraps a vo holding the product fields, its image links and
 * its attributes. All fields except the attribute name are read-only through getters. Any nested
 * object or list may be null when the data lacks it.
 */
package cn.ixlevex.live.bean;

import java.util.List;

/** 直播间详情 */
public class LiveInfo {
    private int id;
    private String name;
    private String cover;
    private String startDateEstimate;
    /**
     * A single stream address string, used as given.
     */
    private String playerAddress;
    /**
     * Whether the current user has favourited the room; collectionSum is the total over all users.
     */
    private boolean collection;
    /**
     * The flag paired with fabulousSum in the same way as collection and collectionSum.
     */
    private boolean fabulous;
    private int collectionSum;
    private int fabulousSum;
    private StatisticsBean statistics;
    private UsersBean users;
    /**
     * May be null or empty when no products are attached.
     */
    private List<CommodityInfoListBean> commodityInfoList;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getCover() { return cover; }
    public String getStartDateEstimate() { return startDateEstimate; }
    public String getPlayerAddress() { return playerAddress; }
    public boolean isCollection() { return collection; }
    public boolean isFabulous() { return fabulous; }
    public int getCollectionSum() { return collectionSum; }
    public int getFabulousSum() { return fabulousSum; }
    public StatisticsBean getStatistics() { return statistics; }
    public UsersBean getUsers() { return users; }
    public List<CommodityInfoListBean> getCommodityInfoList() { return commodityInfoList; }

    public static class CommodityInfoListBean {
        /**
         * This storeId sits beside the one inside vo; the two are separate fields and are not
         * checked against each other.
         */
        private int storeId;
        private VoBean vo;

        public int getStoreId() { return storeId; }
        public VoBean getVo() { return vo; }

        public static class VoBean {
            private int id;
            private int storeId;
            private String productName;
            private String productContent;
            private int productStock;
            private float sellingPrice;
            private float brokerage;
            /**
             * Each entry carries one image URL, so a product may have several images.
             */
            private List<OuterLinksBean> outerLinks;
            private List<ProductAttributesBean> productAttributes;

            public int getId() { return id; }
            public int getStoreId() { return storeId; }
            public String getProductName() { return productName; }
            public String getProductContent() { return productContent; }
            public int getProductStock() { return productStock; }
            public float getSellingPrice() { return sellingPrice; }
            public float getBrokerage() { return brokerage; }
            public List<OuterLinksBean> getOuterLinks() { return outerLinks; }
            public List<ProductAttributesBean> getProductAttributes() { return productAttributes; }

            public static class OuterLinksBean {
                private String imgUrl;

                public String getImgUrl() { return imgUrl; }
            }

            /**
             * name is the only field here with a setter, so display code can change an attribute's
             * text in place.
             */
            public static class ProductAttributesBean {
                private String name;
                /**
                 * The group the attribute belongs to, held separately from the attribute's own
                 * name.
                 */
                private String productAttributeGroupName;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getProductAttributeGroupName() { return productAttributeGroupName; }
            }
        }
    }

    /**
     * Same fields as the statistics types in the other list beans, but a separate class, so values
     * must be copied field by field between them.
     */
    public static class StatisticsBean {
        private int numberVisitors;
        private int numberMessage;
        private float numberOrder;
        private float orderMoney;

        public int getNumberVisitors() { return numberVisitors; }
        public int getNumberMessage() { return numberMessage; }
        public float getNumberOrder() { return numberOrder; }
        public float getOrderMoney() { return orderMoney; }
    }

    public static class UsersBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() { return userInfo; }

        /**
         * Unlike the list beans, this host record also carries an id.
         */
        public static class UserInfoBean {
            private int id;
            private String name;
            private String headPortrait;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getHeadPortrait() { return headPortrait; }
        }
    }
}
