/*
 * Request body for updating a broadcast; it has setters only, and any field left unset keeps its
 * Java default.
 */
package cn.ixlevex.live.bean;

import java.util.List;

/** 更新直播的请求体 */
public class LiveUpdateRequest {
    private int id;
    private String name;
    private String cover;
    private String startDateEstimate;
    /**
     * Sent as a raw string; this class does not check it.
     */
    private String liveState;
    /**
     * Product ids to attach; a null list and an empty list are different values.
     */
    private List<Integer> goodsList;

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setCover(String cover) { this.cover = cover; }
    public void setStartDateEstimate(String startDateEstimate) { this.startDateEstimate = startDateEstimate; }
    public void setLiveState(String liveState) { this.liveState = liveState; }
    public void setGoodsList(List<Integer> goodsList) { this.goodsList = goodsList; }
}
