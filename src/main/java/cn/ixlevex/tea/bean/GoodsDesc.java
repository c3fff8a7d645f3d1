/*
 * Holds a product-detail response whose DataBean carries stock, price, images in outerLinks and
 * spec options. calculationOfCommission fills brokeragePrice from the other commission fields, so
 * it must run after Gson parsing and before getBrokeragePrice is read, or that getter returns null
 * when the server sent none.
 */
package cn.ixlevex.tea.bean;

import cn.ixlevex.tea.utils.GsonUtils;
import java.util.List;

/** 商品详情 */
public class GoodsDesc {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private int storeId;
        private String storeName;
        private int brandId;
        private String productName;
        private String productContent;
        private String productNumber;
        private String certificateNo;
        private int productStock;
        private float sellingPrice;
        /**
         * Boxed Float so a missing brokerage or brokeragePrice stays null, which
         * calculationOfCommission uses to choose its formula.
         */
        private Float brokerage;
        private Float brokeragePrice;
        /**
         * A JSON object in string form, parsed into GoodsRate on demand.
         */
        private String commissionRate;
        private float distributionRatio;
        private List<OuterLinksBean> outerLinks;
        private List<ProductStandardsBean> productStandards;

        public int getId() { return id; }
        public int getStoreId() { return storeId; }
        public String getStoreName() { return storeName; }
        public int getBrandId() { return brandId; }
        public String getProductName() { return productName; }
        public String getProductContent() { return productContent; }
        public String getProductNumber() { return productNumber; }
        public String getCertificateNo() { return certificateNo; }
        public int getProductStock() { return productStock; }
        public float getSellingPrice() { return sellingPrice; }
        public Float getBrokeragePrice() { return brokeragePrice; }
        public List<OuterLinksBean> getOuterLinks() { return outerLinks; }
        public List<ProductStandardsBean> getProductStandards() { return productStandards; }
        /** 佣金：已给出 brokeragePrice 则不变；否则一级分销比例乘 brokerage，无 brokerage 时乘售价与分销比例 */
        public void calculationOfCommission() {
            // A server-sent value wins, and a second call is a no-op because the result is stored
            // in this same field.
            if (brokeragePrice != null) return;
            // A null commissionRate makes Gson return null, so the ratio falls back to 0 and the
            // commission becomes 0; malformed JSON here throws from fromJson.
            GoodsRate rate = GsonUtils.getGson().fromJson(commissionRate, GoodsRate.class);
            float ratio = rate == null ? 0 : rate.getFirstLevel();
            // Example: sellingPrice 100, firstLevel 0.1, distributionRatio 0.5 and no brokerage
            // give 100 × 0.1 × 0.5 = 5; with brokerage 20 the result is 20 × 0.1 = 2 and
            // distributionRatio is ignored.
            brokeragePrice = brokerage == null ? sellingPrice * ratio * distributionRatio : brokerage * ratio;
        }

        public static class OuterLinksBean {
            private int type;
            private String imgUrl;

            public int getType() { return type; }
            public String getImgUrl() { return imgUrl; }
        }

        public static class ProductStandardsBean {
            private int id;
            private String name;
            private String productStandardGroupName;

            public int getId() { return id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getProductStandardGroupName() { return productStandardGroupName; }
            public void setProductStandardGroupName(String productStandardGroupName) { this.productStandardGroupName = productStandardGroupName; }
        }
    }
}
