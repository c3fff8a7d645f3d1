/*
 * Holds a product-image response: a code and a list whose entries carry only an image URL, filled
 * by Gson.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品图片 */
public class GoodsImages {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() { return imgUrl; }
    }
}
