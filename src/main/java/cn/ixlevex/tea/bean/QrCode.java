/*
 * Read-only scanned-code payload holding a type string and a target id string.
 */
package cn.ixlevex.tea.bean;

/** 二维码内容：类型与目标 id */
public class QrCode {
    private String type;
    private String target_id;

    public String getType() { return type; }
    public String getTarget_id() { return target_id; }
}
