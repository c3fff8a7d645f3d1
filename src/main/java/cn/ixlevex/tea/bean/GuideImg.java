/*
 * Holds a guide-image response with no code field; each entry carries only its src.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 引导页图片 */
public class GuideImg {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String src;

        public String getSrc() { return src; }
    }
}
