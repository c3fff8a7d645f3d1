/*
 * Holds a store's capital flow list: a status code, a message and a list of entries, one per flow
 * record. Entries keep amounts and times as they were set. getCommission and getFee return a
 * fallback text instead of null, while every other getter returns its field unchanged.
 */
package cn.ixlevex.tea.bean.store;

import java.util.List;

/**
 * Description: 店铺资金流水列表数据
 */
public class StoreCapitalDetail {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setData is called.
     */
    private List<DataBean> data;

    public static class DataBean {

        /**
         * Boxed Float, so getAmount can return null, and unboxing that result into a float would
         * throw a NullPointerException.
         */
        private Float amount;
        private String commission;
        private String fee;
        private String mode;
        private String mode_name;
        private String paid_at;
        private String paid_at_format;

        public Float getAmount() {
            return amount;
        }

        public String getCommission() {
            // Falls back to the text "0.00" when unset, so callers can show it without a null
            // check; an empty string that was set is returned unchanged, and getFee below follows
            // the same rule.
            return commission == null ? "0.00" : commission;
        }

        public String getFee() {
            return fee == null ? "0.00" : fee;
        }

        public String getMode() {
            return mode;
        }

        public String getMode_name() {
            return mode_name;
        }

        public String getPaid_at() {
            return paid_at;
        }

        public String getPaid_at_format() {
            return paid_at_format;
        }

        public void setAmount(Float amount) {
            this.amount = amount;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setMode_name(String mode_name) {
            this.mode_name = mode_name;
        }

        public void setPaid_at(String paid_at) {
            this.paid_at = paid_at;
        }

        public void setPaid_at_format(String paid_at_format) {
            this.paid_at_format = paid_at_format;
        }
    }
}
