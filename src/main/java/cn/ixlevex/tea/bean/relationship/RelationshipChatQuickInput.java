/*
 * Quick-reply phrases for the relationship chat: a code, a message and a list of entries whose
 * only field is the phrase text.
 */
package cn.ixlevex.tea.bean.relationship;

import java.util.List;

/** 关系聊天的快捷语 */
public class RelationshipChatQuickInput {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String content;

        public String getContent() { return content; }
    }
}
