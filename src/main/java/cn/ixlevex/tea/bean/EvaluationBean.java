/*
 * Holds a review-list response whose data is a flat list, unlike the wrapped product list in
 * Evaluation2Bean; Gson fills fields by name and leaves absent ones at 0 or null.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 商品评价 */
public class EvaluationBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    /**
     * Parcelled as one JSON string via JsonParcelable; only the two count fields can be changed
     * after parsing.
     */
    public static class DataBean extends JsonParcelable {
        private int id;
        private String content;
        private String imgUrls;
        private int thumbs;
        private int checkThumbs;

        public static final Creator<DataBean> CREATOR = new JsonCreator<>(DataBean.class);

        public int getId() { return id; }
        public String getContent() { return content; }
        public String getImgUrls() { return imgUrls; }
        public int getThumbs() { return thumbs; }
        public void setThumbs(int thumbs) { this.thumbs = thumbs; }
        public int getCheckThumbs() { return checkThumbs; }
        public void setCheckThumbs(int checkThumbs) { this.checkThumbs = checkThumbs; }
    }
}
