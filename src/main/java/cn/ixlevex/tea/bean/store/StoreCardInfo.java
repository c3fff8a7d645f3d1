/*
 * A store's withdrawal bank cards: code, message and entries with a card id, the card number field
 * enc_bank_no, and nested bank details of name, logo and colour.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/** 店铺的提现银行卡 */
public class StoreCardInfo {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String enc_bank_no;
        private BankBean bank;

        public int getId() { return id; }
        public String getEnc_bank_no() { return enc_bank_no; }
        public BankBean getBank() { return bank; }

        public static class BankBean {
            private String name;
            private String logo;
            /**
             * The colour arrives as a string; turning it into a colour value is left to the
             * caller, which must cope with a null or malformed value.
             */
            private String color;

            public String getName() { return name; }
            public String getLogo() { return logo; }
            public String getColor() { return color; }
        }
    }
}
