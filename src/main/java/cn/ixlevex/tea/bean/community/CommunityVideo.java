/*
 * Community video list response: a status code and items of type CommunityVideoItem.
 */
package cn.ixlevex.tea.bean.community;

import java.util.List;

/** 社区视频列表 */
public class CommunityVideo {
    private int code;
    private List<CommunityVideoItem> data;

    public int getCode() { return code; }
    public List<CommunityVideoItem> getData() { return data; }
}
