/*
 * Plain mutable pair of an int icon and a display name, built with setters.
 */
package cn.ixlevex.tea.bean;

/** 服务入口按钮 */
public class MyServiceBtn {
    private int icon;
    private String name;

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
