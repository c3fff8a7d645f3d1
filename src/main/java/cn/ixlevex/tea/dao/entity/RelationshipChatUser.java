/*
 * Holds the other party of a relationship chat, the row type that RelationshipChatUserDao stores
 * and ChatMessage2.getUser loads. Beside the plain accessors it has alias getters and setters that
 * read or write the same fields, so data using different field names can fill and read one object.
 */
package cn.ixlevex.tea.dao.entity;

/**
 * 关系聊天的对方用户，status 为 1 时已锁定关系
 */
public class RelationshipChatUser {

    /**
     * The DAO key; as a primitive long it is never null, and an object whose id was never set is
     * keyed 0.
     */
    private long userId;
    private String name;
    private String headPortrait;
    private int block;
    /**
     * readTime and time are separate long fields; getTimestamp reads time only.
     */
    private long readTime;
    private int relationType;
    private String relationName;
    private int status;
    private long time;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * getNickname returns name, and getAvatar and getHeadUrl both return headPortrait.
     */
    public String getNickname() {
        return name;
    }

    public String getAvatar() {
        return headPortrait;
    }

    public String getHeadUrl() {
        return headPortrait;
    }

    public void setHeadUrl(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * setBlockStatus writes block and setRelationId writes relationType, overwriting whatever the
     * plain setters stored there.
     */
    public void setBlockStatus(int block) {
        this.block = block;
    }

    public void setRelationId(int relationType) {
        this.relationType = relationType;
    }

    /**
     * setLockState writes the same status field as setStatus, so either one sets the lock state.
     */
    public void setLockState(int status) {
        this.status = status;
    }

    public void setUpdateTime(long time) {
        this.time = time;
    }

    public long getTimestamp() {
        return time;
    }

    /**
     * getTip returns relationName.
     */
    public String getTip() {
        return relationName;
    }
}
