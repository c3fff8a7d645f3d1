/*
 * One page of the user's order list, held as read-only nested beans. Each order carries a status,
 * a logistics string, a commodity list of product views with image links, and a goods list of
 * quantities, commission figures and spec names. This class does not link a goods entry to a
 * commodity entry; the two lists are filled independently.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 我的订单（分页） */
public class PersonalOrderBean {
    /**
     * Not derived from content. A page of 10 entries can arrive with totalElements of 25, so
     * content.size() is not the overall count.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private int id;
        /**
         * id and addressId are primitive ints, so missing values read as 0 rather than null.
         */
        private int addressId;
        private String status;
        private String createTime;
        private LogisticsBean logistics;
        private List<CommodityBean> commodity;
        private List<GoodsBean> goods;

        public int getId() { return id; }
        public int getAddressId() { return addressId; }
        public String getStatus() { return status; }
        public String getCreateTime() { return createTime; }
        public LogisticsBean getLogistics() { return logistics; }
        public List<CommodityBean> getCommodity() { return commodity; }
        public List<GoodsBean> getGoods() { return goods; }

        /**
         * Wraps one logistics string per order; a missing block makes getLogistics() return null.
         */
        public static class LogisticsBean {
            private String orderLogistics;

            public String getOrderLogistics() { return orderLogistics; }
        }

        public static class CommodityBean {
            private VoBean vo;

            public VoBean getVo() { return vo; }

            public static class VoBean {
                private int id;
                private String productName;
                private String brandName;
                private String productNumber;
                private float sellingPrice;
                /**
                 * These are primitive floats, so a missing ratio or level reads as 0 and cannot be
                 * told apart from a real zero.
                 */
                private float distributionRatio;
                private float firstLevel;
                /**
                 * Each link pairs an int type with an image URL. The list itself may be null.
                 */
                private List<OuterLinksBean> outerLinks;

                public int getId() { return id; }
                public String getProductName() { return productName; }
                public String getBrandName() { return brandName; }
                public String getProductNumber() { return productNumber; }
                public float getSellingPrice() { return sellingPrice; }
                public float getDistributionRatio() { return distributionRatio; }
                public float getFirstLevel() { return firstLevel; }
                public List<OuterLinksBean> getOuterLinks() { return outerLinks; }

                public static class OuterLinksBean {
                    private int type;
                    private String imgUrl;

                    public int getType() { return type; }
                    public String getImgUrl() { return imgUrl; }
                }
            }
        }

        public static class GoodsBean {
            private int goodsId;
            private int number;
            /**
             * These boxed Floats stay null when absent, unlike the primitive floats in VoBean.
             * Unboxing a null one, for example by multiplying it by number, throws
             * NullPointerException.
             */
            private Float brokerage;
            private Float distributionMoney;
            private Float distributionRatio;
            /**
             * Holds one Float per entry, and nothing here fixes the length of the list.
             */
            private List<Float> commissionRate;
            private List<SpecsBean> specs;

            public int getGoodsId() { return goodsId; }
            public int getNumber() { return number; }
            public Float getBrokerage() { return brokerage; }
            public Float getDistributionMoney() { return distributionMoney; }
            public Float getDistributionRatio() { return distributionRatio; }
            public List<Float> getCommissionRate() { return commissionRate; }
            public List<SpecsBean> getSpecs() { return specs; }

            public static class SpecsBean {
                private String name;

                public String getName() { return name; }
            }
        }
    }
}
