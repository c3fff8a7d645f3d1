/*
 * Relationship chat history response: a code and a list of messages. Each entry records both sides
 * (user and target ids, names and avatars), the relation id, the content, a creation time string
 * and both send and receive amounts.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 关系聊天列表 */
public class RelationshipChatList {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private int user_id;
        /**
         * Ints here, unlike the string ids in RelationchatChatMsg, so matching this list against
         * socket messages means converting one side.
         */
        private int target_id;
        private int relation_id;
        private String name;
        private String headPortrait;
        private String target_name;
        private String target_head;
        private String content;
        private String created_at;
        /**
         * Amounts are strings here but floats in RelationshipMsg.DataBean; Float.parseFloat throws
         * on null or empty text, so check before doing arithmetic.
         */
        private String send_amount;
        private String recv_amount;

        public int getType() { return type; }
        public int getUser_id() { return user_id; }
        public int getTarget_id() { return target_id; }
        public int getRelation_id() { return relation_id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getTarget_name() { return target_name; }
        public String getTarget_head() { return target_head; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public String getSend_amount() { return send_amount; }
        public String getRecv_amount() { return recv_amount; }
    }
}
