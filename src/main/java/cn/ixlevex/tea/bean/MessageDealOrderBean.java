/*
 * Holds the order behind a deal message: its totalPrice and a commodity list whose vo wrapper
 * carries outerLinks, each a type and image URL. Reaching an image takes commodity, then vo, then
 * outerLinks, and each level is null if its key is missing.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 交易消息的关联订单 */
public class MessageDealOrderBean {
    private float totalPrice;
    private List<CommodityBean> commodity;

    public float getTotalPrice() { return totalPrice; }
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
