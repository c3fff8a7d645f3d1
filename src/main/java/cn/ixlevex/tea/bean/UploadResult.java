/*
 * Upload response with a status code and the list of resulting file addresses.
 */
package cn.ixlevex.tea.bean;

import java.util.List;

/** 上传结果：文件地址 */
public class UploadResult {
    private int code;
    private List<String> data;

    public int getCode() { return code; }
    public List<String> getData() { return data; }
}
