/*
 * Order submission body built only through setters: the caller fills the goods lines with their
 * specs, coupon ids, payment, invoice, delivery and envelope choices, then hands the object on to
 * be serialized. There are no getters, so no Java code reads these fields back, and each nested
 * bean is write-only in the same way. Reference fields left unset stay null, and booleans left
 * unset stay false.
 */
package cn.ixlevex.tea.bean;

import java.util.List;
import java.util.Map;

/** 下单请求体 */
public class OrderRequestBean {
    private List<GoodsBean> goods;
    /**
     * Each String key maps to a list of Integer ids. The setter stores the map as given, so a null
     * map and an empty map remain two different states.
     */
    private Map<String, List<Integer>> couponId;
    private String leavingMessage;
    private String paymentPass;
    private PaymentBankCardBean paymentBankCard;
    private InvoiceInformationBean invoiceInformation;
    private String scenes;
    /**
     * These primitive booleans always carry a value, so an untouched request sends false rather
     * than leaving the flag out.
     */
    private boolean sinceCarry;
    /**
     * Boxed so that leaving it unset gives null rather than 0; receivingAddressId works the same
     * way.
     */
    private Integer expressId;
    private boolean expressInsurance;
    private Integer receivingAddressId;
    private RedEnvelopePlaceBean redEnvelopePlace;

    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
    public void setCouponId(Map<String, List<Integer>> couponId) { this.couponId = couponId; }
    public void setLeavingMessage(String leavingMessage) { this.leavingMessage = leavingMessage; }
    public void setPaymentPass(String paymentPass) { this.paymentPass = paymentPass; }
    public void setPaymentBankCard(PaymentBankCardBean paymentBankCard) { this.paymentBankCard = paymentBankCard; }
    public void setInvoiceInformation(InvoiceInformationBean invoiceInformation) { this.invoiceInformation = invoiceInformation; }
    public void setScenes(String scenes) { this.scenes = scenes; }
    public void setSinceCarry(boolean sinceCarry) { this.sinceCarry = sinceCarry; }
    public void setExpressId(Integer expressId) { this.expressId = expressId; }
    public void setExpressInsurance(boolean expressInsurance) { this.expressInsurance = expressInsurance; }
    public void setReceivingAddressId(Integer receivingAddressId) { this.receivingAddressId = receivingAddressId; }
    public void setRedEnvelopePlace(RedEnvelopePlaceBean redEnvelopePlace) { this.redEnvelopePlace = redEnvelopePlace; }

    /**
     * One purchased line: a product id, a quantity and the chosen spec entries. Nothing here
     * checks the range of number.
     */
    public static class GoodsBean {
        private int productId;
        private int number;
        private List<SpecsBean> specs;

        public void setProductId(int productId) { this.productId = productId; }
        public void setNumber(int number) { this.number = number; }
        public void setSpecs(List<SpecsBean> specs) { this.specs = specs; }

        /**
         * Each spec pairs two int ids with a name, and nothing here checks them against the
         * product.
         */
        public static class SpecsBean {
            private int id;
            private int idSpec;
            private String name;

            public void setId(int id) { this.id = id; }
            public void setIdSpec(int idSpec) { this.idSpec = idSpec; }
            public void setName(String name) { this.name = name; }
        }
    }

    public static class PaymentBankCardBean {
        private int cardId;
        private String smsCode;

        public void setCardId(int cardId) { this.cardId = cardId; }
        public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
    }

    public static class InvoiceInformationBean {
        private String rise;
        private String invoiceAscription;
        private String dutyParagraph;

        public void setRise(String rise) { this.rise = rise; }
        public void setInvoiceAscription(String invoiceAscription) { this.invoiceAscription = invoiceAscription; }
        public void setDutyParagraph(String dutyParagraph) { this.dutyParagraph = dutyParagraph; }
    }

    public static class RedEnvelopePlaceBean {
        private boolean use;

        public void setUse(boolean use) { this.use = use; }
    }
}
