/*
 * Read-only envelope rules: a rule string plus nested validation and reward blocks.
 */
package cn.ixlevex.tea.bean;

/** 红包活动日期 */
public class RedDate {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String red_rule;
        private ValidateRuleBean validate_rule;
        private RewardAmountBean reward_amount;

        public String getRed_rule() { return red_rule; }
        public ValidateRuleBean getValidate_rule() { return validate_rule; }
        public RewardAmountBean getReward_amount() { return reward_amount; }

        /**
         * amount here and own below are primitive floats. A missing block shows up as null from
         * its getter, but a block that is present with no value reads 0.
         */
        public static class ValidateRuleBean {
            private float amount;

            public float getAmount() { return amount; }
        }

        public static class RewardAmountBean {
            private float own;

            public float getOwn() { return own; }
        }
    }
}
