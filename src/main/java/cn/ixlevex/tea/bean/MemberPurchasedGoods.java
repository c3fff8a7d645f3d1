/*
 * Holds a paged list of goods bought by members: page carries totals and a content list. Entries
 * come in as List<Object>, so Gson turns each into a generic map and ContentBean describes the
 * shape it is converted to separately. UserBean, CommodityBean and SpecsBean sit at the top level
 * of this class and are reached from ContentBean and its OrderBean.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 会员购买的商品（分页） */
public class MemberPurchasedGoods {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        /**
         * Page totals read 0 when the JSON lacks them.
         */
        private int totalElements;
        private int totalPages;
        /**
         * Declared as Object, so none of the nested types below is applied automatically during
         * parsing.
         */
        private List<Object> content;

        public int getTotalElements() { return totalElements; }
        public int getTotalPages() { return totalPages; }
        public List<Object> getContent() { return content; }

        /**
         * One purchased line: number units at price, with distributionMoney, chosen specs, the
         * product snapshot in commodity and the owning order.
         */
        public static class ContentBean {
            private float price;
            private float distributionMoney;
            private int number;
            private List<SpecsBean> specs;
            private CommodityBean commodity;
            private OrderBean order;

            public float getPrice() { return price; }
            public float getDistributionMoney() { return distributionMoney; }
            public int getNumber() { return number; }
            public List<SpecsBean> getSpecs() { return specs; }
            public CommodityBean getCommodity() { return commodity; }
            public OrderBean getOrder() { return order; }

            /**
             * Links a line back to its order and the buying user; status and createTime stay as
             * strings.
             */
            public static class OrderBean {
                private int id;
                private String status;
                private String createTime;
                private UserBean user;

                public int getId() { return id; }
                public String getStatus() { return status; }
                public String getCreateTime() { return createTime; }
                public UserBean getUser() { return user; }
            }
        }
    }

    public static class UserBean {
        private String name;
        private String headPortrait;

        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
    }

    public static class CommodityBean {
        private VoBean vo;

        public VoBean getVo() { return vo; }

        /**
         * Product snapshot; its outerLinks list carries typed image URLs, as in GoodsDesc.
         */
        public static class VoBean {
            private int id;
            private String productName;
            private float sellingPrice;
            private List<OuterLinksBean> outerLinks;

            public int getId() { return id; }
            public String getProductName() { return productName; }
            public float getSellingPrice() { return sellingPrice; }
            public List<OuterLinksBean> getOuterLinks() { return outerLinks; }

            public static class OuterLinksBean {
                private int type;
                private String imgUrl;

                public int getType() { return type; }
                public String getImgUrl() { return imgUrl; }
            }
        }
    }

    public static class SpecsBean {
        private String name;

        public String getName() { return name; }
    }
}
