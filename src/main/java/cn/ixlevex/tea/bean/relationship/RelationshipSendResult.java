/*
 * Result of sending a relationship message: code, message and data whose only field is the amount
 * sent, as a float.
 */
package cn.ixlevex.tea.bean.relationship;

/** 发送关系消息的结果 */
public class RelationshipSendResult {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private float send_amount;

        public float getSend_amount() { return send_amount; }
    }
}
