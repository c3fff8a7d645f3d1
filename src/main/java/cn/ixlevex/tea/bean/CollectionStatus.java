/*
 * Holds a response code and the collected flag, stored as an int rather than a boolean.
 */
package cn.ixlevex.tea.bean;

/** 商品收藏状态（data 为 1 表示已收藏） */
public class CollectionStatus {
    private int code;
    private int data;

    public int getCode() { return code; }
    public int getData() { return data; }
}
