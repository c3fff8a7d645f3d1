/*
 * One page of relationship messages: the total across pages and entries with the target's name and
 * avatar, content, a creation time string, and send and receive amounts as floats.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 关系消息 */
public class RelationshipMsg {
    private int total;
    private List<DataBean> data;

    public int getTotal() { return total; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String target_name;
        private String target_head;
        private String content;
        private String created_at;
        /**
         * Floats here, while RelationshipChatList keeps the same amounts as strings, so each type
         * needs its own formatting path.
         */
        private float send_amount;
        private float recv_amount;

        public String getTarget_name() { return target_name; }
        public String getTarget_head() { return target_head; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public float getSend_amount() { return send_amount; }
        public float getRecv_amount() { return recv_amount; }
    }
}
