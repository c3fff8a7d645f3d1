/*
 * An event carrying a type together with either an editable flag or a count, depending on which
 * constructor is used. The field that constructor skips stays at its default: new
 * DeleteCountMessageEvent(1, 3) has editable false.
 */
package cn.ixlevex.tea.bean;

/** 删除数量变化的事件 */
public class DeleteCountMessageEvent {
    private int type;
    private int count;
    private boolean editable;

    public DeleteCountMessageEvent(int type, boolean editable) {
        this.type = type;
        this.editable = editable;
    }
    public DeleteCountMessageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }
    public int getType() { return type; }
    public int getCount() { return count; }
    public boolean isEditable() { return editable; }
}
