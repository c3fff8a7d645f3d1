/*
 * Carries a recorded video's id, host, video addresses and flat statistics between screens through
 * a Bundle.
 */
package cn.ixlevex.live.bean;

import cn.ixlevex.tea.bean.JsonParcelable;
import java.util.List;

/** 录播视频的播放数据，经 Bundle 传给回放页 */
public class VideoData extends JsonParcelable {
    private int id;
    private String avatar;
    private String username;
    /**
     * The video addresses, held as strings in play order as given.
     */
    private List<String> videoList;
    /**
     * These four values are copied flat out of a statistics object, so no nested bean is needed.
     */
    private int numberVisitors;
    private int numberMessage;
    /**
     * A float, the same as in the source statistics beans.
     */
    private float numberOrder;
    private float orderMoney;

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable; JsonCreator is
     * given this class so it can rebuild it.
     */
    public static final Creator<VideoData> CREATOR = new JsonCreator<>(VideoData.class);

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public List<String> getVideoList() { return videoList; }
    public void setVideoList(List<String> videoList) { this.videoList = videoList; }
    public int getNumberVisitors() { return numberVisitors; }
    public void setNumberVisitors(int numberVisitors) { this.numberVisitors = numberVisitors; }
    public int getNumberMessage() { return numberMessage; }
    public void setNumberMessage(int numberMessage) { this.numberMessage = numberMessage; }
    public float getNumberOrder() { return numberOrder; }
    public void setNumberOrder(float numberOrder) { this.numberOrder = numberOrder; }
    public float getOrderMoney() { return orderMoney; }
    public void setOrderMoney(float orderMoney) { this.orderMoney = orderMoney; }
}
