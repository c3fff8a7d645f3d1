/*
 * Holds a product-review response that Gson fills by field name: code, then data wrapping a
 * product list of reviews. Each ProductBean extends JsonParcelable, so a single review can be put
 * into an Intent or Bundle as one JSON string and rebuilt through CREATOR.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品评价（按商品） */
public class Evaluation2Bean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProductBean> product;

        public List<ProductBean> getProduct() { return product; }

        /**
         * thumbs and checkThumbs are the only fields with setters, so a review's counts can be
         * changed in place after loading.
         */
        public static class ProductBean extends JsonParcelable {
            private int id;
            private int productId;
            private String content;
            private String imgUrls;
            private int thumbs;
            private int checkThumbs;

            public static final Creator<ProductBean> CREATOR = new JsonCreator<>(ProductBean.class);

            public int getId() { return id; }
            public int getProductId() { return productId; }
            public String getContent() { return content; }
            public String getImgUrls() { return imgUrls; }
            public int getThumbs() { return thumbs; }
            public void setThumbs(int thumbs) { this.thumbs = thumbs; }
            public int getCheckThumbs() { return checkThumbs; }
            public void setCheckThumbs(int checkThumbs) { this.checkThumbs = checkThumbs; }
        }
    }
}
