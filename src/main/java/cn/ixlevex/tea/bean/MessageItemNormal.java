/*
 * Holds one page of messages under content. Each ContentBean keeps associatedData as a raw string,
 * so any structured data inside must be parsed separately, and twoLevelClassification as a list of
 * strings.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 消息列表（分页） */
public class MessageItemNormal {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private int id;
        private String title;
        private String content;
        private String createTime;
        private String associatedData;
        private List<String> twoLevelClassification;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
        public String getAssociatedData() { return associatedData; }
        public List<String> getTwoLevelClassification() { return twoLevelClassification; }
    }
}
