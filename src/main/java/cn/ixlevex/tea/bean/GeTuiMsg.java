/*
 * Parses a pushed message into type, data and show. data is declared as Object, so Gson yields a
 * generic map, list or primitive; DataBean describes one shape for it and needs a separate
 * conversion.
 */
package cn.ixlevex.tea.bean;

/** 个推透传消息 */
public class GeTuiMsg {
    private String type;
    private Object data;
    private ShowBean show;

    public String getType() { return type; }
    public Object getData() { return data; }
    public ShowBean getShow() { return show; }

    public static class DataBean {
        private int id;
        private String title;
        private String desc;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
    }

    public static class ShowBean {
        private String title;
        private String information;

        public String getTitle() { return title; }
        public String getInformation() { return information; }
    }
}
