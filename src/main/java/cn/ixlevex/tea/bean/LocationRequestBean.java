/*
 * Request body for reporting a location, filled through setters and serialized by Gson; unset
 * longitude and latitude go out as 0.0 rather than being left out.
 */
package cn.ixlevex.tea.bean;

/** 上报位置的请求体 */
public class LocationRequestBean {
    private int userId;
    private String client;
    private String source;
    private double longitude;
    private double latitude;

    public void setUserId(int userId) { this.userId = userId; }
    public void setClient(String client) { this.client = client; }
    public void setSource(String source) { this.source = source; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
}
