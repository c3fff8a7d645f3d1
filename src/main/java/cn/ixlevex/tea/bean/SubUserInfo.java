/*
 * Carries a subordinate user's name, level text, count, avatar and user id between screens as a
 * Parcelable via JsonParcelable. Values are set once through the constructor; there are no
 * setters.
 */
package cn.ixlevex.tea.bean;

/** 下级用户信息，经 Intent 传递 */
public class SubUserInfo extends JsonParcelable {
    private String name;
    private String level;
    private int count;
    private String avatar;
    private int userId;

    /**
     * Android finds this field by the exact name CREATOR when rebuilding the object from a Parcel,
     * so it must stay public, static and named as is.
     */
    public static final Creator<SubUserInfo> CREATOR = new JsonCreator<>(SubUserInfo.class);

    public SubUserInfo(String name, String level, int count, String avatar, int userId) {
        this.name = name;
        this.level = level;
        this.count = count;
        this.avatar = avatar;
        this.userId = userId;
    }
    public String getName() { return name; }
    public String getLevel() { return level; }
    public int getCount() { return count; }
    public String getAvatar() { return avatar; }
    public int getUserId() { return userId; }
}
