/*
 * One chat message pushed over the relationship chat socket: an integer type, target and relation
 * identities, sender name and avatar, the content and a received amount.
 */
package cn.ixlevex.tea.bean.relationship;

/** 关系聊天的 socket 消息 */
public class RelationchatChatMsg {
    private int type;
    /**
     * Ids arrive as strings here, while RelationshipChatList.DataBean keeps target_id and
     * relation_id as ints, so comparing the two needs a conversion.
     */
    private String target_id;
    private String target_name;
    private String target_head;
    private String relation_id;
    private String relation_name;
    private String name;
    private String headPortrait;
    private String content;
    private String recv_amount;

    public int getType() { return type; }
    public String getTarget_id() { return target_id; }
    public String getTarget_name() { return target_name; }
    public String getTarget_head() { return target_head; }
    public String getRelation_id() { return relation_id; }
    public String getRelation_name() { return relation_name; }
    public String getName() { return name; }
    public String getHeadPortrait() { return headPortrait; }
    public String getContent() { return content; }
    public String getRecv_amount() { return recv_amount; }
}
