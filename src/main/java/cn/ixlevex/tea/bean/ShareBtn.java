/*
 * Immutable share-panel button: an int icon and a name, fixed at construction with no setters.
 */
package cn.ixlevex.tea.bean;

/** 分享面板的一个按钮 */
public class ShareBtn {
    private int icon;
    private String name;

    public ShareBtn(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
    public int getIcon() { return icon; }
    public String getName() { return name; }
}
