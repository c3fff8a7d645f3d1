/*
 * Read-only page of specialty reward records. totalElements is independent of the content list,
 * and each entry holds a time string, a float money value, an award type and a product name
 * reached through commodityInfo.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 特产奖励记录（分页） */
public class SpecialtyOrderBean {
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private String createTime;
        private float money;
        private String awardType;
        private CommodityInfoBean commodityInfo;

        public String getCreateTime() { return createTime; }
        public float getMoney() { return money; }
        public String getAwardType() { return awardType; }
        public CommodityInfoBean getCommodityInfo() { return commodityInfo; }

        public static class CommodityInfoBean {
            /**
             * Reaching the name takes getCommodityInfo().getVo().getProductName(), and either
             * intermediate step can be null, so check both.
             */
            private VoBean vo;

            public VoBean getVo() { return vo; }

            public static class VoBean {
                private String productName;

                public String getProductName() { return productName; }
            }
        }
    }
}
