/*
 * Event carrying a page index and a sub-page index; both are read-only with no setters.
 */
package cn.ixlevex.tea.bean;

/** 切换首页/社区页签的事件 */
public class ViewPagerChangeEvent {
    private int position;
    private int subPosition;

    public int getPosition() { return position; }
    public int getSubPosition() { return subPosition; }
}
