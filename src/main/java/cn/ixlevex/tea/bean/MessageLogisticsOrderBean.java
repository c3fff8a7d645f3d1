/*
 * Holds the order behind a logistics message: an order id and its commodities. Images sit four
 * levels down, order to commodity to vo to outerLinks, and each level is null when its JSON key is
 * missing, so every step needs a null check.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 物流消息的关联订单 */
public class MessageLogisticsOrderBean {
    private OrderBean order;

    public OrderBean getOrder() { return order; }

    public static class OrderBean {
        private int id;
        private List<CommodityBean> commodity;

        public int getId() { return id; }
        public List<CommodityBean> getCommodity() { return commodity; }

        public static class CommodityBean {
            private VoBean vo;

            public VoBean getVo() { return vo; }

            public static class VoBean {
                private List<OuterLinksBean> outerLinks;

                public List<OuterLinksBean> getOuterLinks() { return outerLinks; }

                public static class OuterLinksBean {
                    private int type;
                    private String imgUrl;

                    public int getType() { return type; }
                    public String getImgUrl() { return imgUrl; }
                }
            }
        }
    }
}
