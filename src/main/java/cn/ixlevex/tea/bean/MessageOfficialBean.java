/*
 * Holds official messages, each with id, title, desc and created_at text plus jump_type, target_id
 * and link, the same jump trio as HomeAction. Underscored names match the JSON keys, and
 * created_at stays an unparsed string.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 官方消息 */
public class MessageOfficialBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String desc;
        private String created_at;
        private int jump_type;
        private int target_id;
        private String link;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getCreated_at() { return created_at; }
        public int getJump_type() { return jump_type; }
        public int getTarget_id() { return target_id; }
        public String getLink() { return link; }
    }
}
