/*
 * Carries a live room's id, store, name, cover and time between screens through a Bundle.
 */
package cn.ixlevex.live.bean;

import cn.ixlevex.tea.bean.JsonParcelable;

/** 直播间的简要信息，经 Bundle 传给选商品页 */
public class LiveInfoSimple extends JsonParcelable {
    private int id;
    private int storeId;
    private String name;
    private String cover;
    /**
     * A display string, not a parsed date.
     */
    private String time;

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable; JsonCreator is
     * given this class so it can rebuild it.
     */
    public static final Creator<LiveInfoSimple> CREATOR = new JsonCreator<>(LiveInfoSimple.class);

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
