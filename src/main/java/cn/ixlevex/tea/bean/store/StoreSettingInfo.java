/*
 * Store deposit settings response: code, message and data with the deposit fee and a paid flag,
 * both ints.
 */
package cn.ixlevex.tea.bean.store;

/** 店铺设置（保证金） */
public class StoreSettingInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * An int, so no fractional part of the fee can be carried.
         */
        private int deposit_fee;
        private int is_deposit_paid;

        public int getDeposit_fee() { return deposit_fee; }
        public int getIs_deposit_paid() { return is_deposit_paid; }
    }
}
