/*
 * Holds a product-list response: code, a message string and GoodsNormal entries, all filled by
 * Gson.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品列表 */
public class GoodsList {
    private int code;
    private String msg;
    private List<GoodsNormal> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<GoodsNormal> getData() { return data; }
}
