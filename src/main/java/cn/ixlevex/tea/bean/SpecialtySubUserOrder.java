/*
 * Wraps one page of a subordinate user's orders. PageBean carries a total count plus the current
 * page's items, each with an image, product name, creation time string and price.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 下级用户的订单（分页） */
public class SpecialtySubUserOrder {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        /**
         * Counts items across all pages, so it can exceed content.size() on any single page.
         */
        private int totalElements;
        private List<ContentBean> content;

        public int getTotalElements() { return totalElements; }
        public List<ContentBean> getContent() { return content; }

        public static class ContentBean {
            private String img;
            private String productName;
            private String createTime;
            private float price;

            public String getImg() { return img; }
            public String getProductName() { return productName; }
            public String getCreateTime() { return createTime; }
            public float getPrice() { return price; }
        }
    }
}
