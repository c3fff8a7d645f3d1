/*
 * Holds a shipment-tracking response: creation time, the logistics number, the carrier in express,
 * and a process list of tracking steps.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 物流信息 */
public class LogisticsInfo2 {
    private String createTime;
    private String orderLogistics;
    private ExpressBean express;
    private List<ProcessBean> process;

    public String getCreateTime() { return createTime; }
    public String getOrderLogistics() { return orderLogistics; }
    public ExpressBean getExpress() { return express; }
    public List<ProcessBean> getProcess() { return process; }

    public static class ExpressBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Each step is a time and station pair kept as strings in the order the JSON lists them, with
     * no sorting here.
     */
    public static class ProcessBean {
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() { return acceptTime; }
        public String getAcceptStation() { return acceptStation; }
    }
}
