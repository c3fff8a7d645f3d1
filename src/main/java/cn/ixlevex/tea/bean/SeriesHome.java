/*
 * Mutable home-page series block built through setters: a styleId, one SeriesBean.DataBean and a
 * list of them. The setters keep the references they are given, so later changes to that list show
 * through here.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 首页的一个系列模块 */
public class SeriesHome {
    private int styleId;
    private SeriesBean.DataBean series;
    private List<SeriesBean.DataBean> seriesList;

    public int getStyleId() { return styleId; }
    public void setStyleId(int styleId) { this.styleId = styleId; }
    public SeriesBean.DataBean getSeries() { return series; }
    public void setSeries(SeriesBean.DataBean series) { this.series = series; }
    public List<SeriesBean.DataBean> getSeriesList() { return seriesList; }
    public void setSeriesList(List<SeriesBean.DataBean> seriesList) { this.seriesList = seriesList; }
}
