/*
 * Read-only list of hot search strings; data is null when absent.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 热门搜索词 */
public class SearchHotKey {
    private List<String> data;

    public List<String> getData() { return data; }
}
