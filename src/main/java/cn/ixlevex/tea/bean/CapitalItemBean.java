/*
 * One page of fund transactions: totalElements plus a content list of entries. Each entry nests
 * its order and the bank card involved. Each commodity in an order wraps a VoBean with the product
 * name, price, distribution ratio and firstLevel. All fields are read-only.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 资金流水（分页） */
public class CapitalItemBean {
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() { return totalElements; }
    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private String createTime;
        private float money;
        private String capitalStreamStatus;
        private String paymentPass;
        /**
         * user is declared as Object, not as the nested UserBean. Reading a name or avatar from it
         * therefore needs a conversion step by the caller.
         */
        private Object user;
        private OrderBean order;
        private UserBankCardBean userBankCard;

        public String getCreateTime() { return createTime; }
        public float getMoney() { return money; }
        public String getCapitalStreamStatus() { return capitalStreamStatus; }
        public String getPaymentPass() { return paymentPass; }
        public Object getUser() { return user; }
        public OrderBean getOrder() { return order; }
        public UserBankCardBean getUserBankCard() { return userBankCard; }

        public static class OrderBean {
            private float totalPrice;
            /**
             * An order lists several commodities. Per-product figures come from each commodity's
             * vo, while totalPrice belongs to the order as a whole.
             */
            private List<CommodityBean> commodity;

            public float getTotalPrice() { return totalPrice; }
            public List<CommodityBean> getCommodity() { return commodity; }

            public static class CommodityBean {
                private VoBean vo;

                public VoBean getVo() { return vo; }

                public static class VoBean {
                    private String productName;
                    private float sellingPrice;
                    private float distributionRatio;
                    private float firstLevel;

                    public String getProductName() { return productName; }
                    public float getSellingPrice() { return sellingPrice; }
                    public float getDistributionRatio() { return distributionRatio; }
                    public float getFirstLevel() { return firstLevel; }
                }
            }
        }

        /**
         * Only the card number is kept for the bank card tied to an entry.
         */
        public static class UserBankCardBean {
            private String cardNumber;

            public String getCardNumber() { return cardNumber; }
        }

        public static class UserBean {
            private String name;
            private String headPortrait;

            public String getName() { return name; }
            public String getHeadPortrait() { return headPortrait; }
        }
    }
}
