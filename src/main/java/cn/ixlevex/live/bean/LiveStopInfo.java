/*
 * Wraps the statistics returned when a broadcast ends.
 */
package cn.ixlevex.live.bean;

/** 直播结束时的统计 */
public class LiveStopInfo {
    private StatisticsBean statistics;

    public StatisticsBean getStatistics() { return statistics; }

    public static class StatisticsBean {
        /**
         * The same fields as the other statistics beans, but a class of its own.
         */
        private int numberVisitors;
        private int numberMessage;
        /**
         * A float even though it holds a count.
         */
        private float numberOrder;
        private float orderMoney;

        public int getNumberVisitors() { return numberVisitors; }
        public int getNumberMessage() { return numberMessage; }
        public float getNumberOrder() { return numberOrder; }
        public float getOrderMoney() { return orderMoney; }
    }
}
