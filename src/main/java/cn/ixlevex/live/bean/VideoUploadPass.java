/*
 * Names the two channels a video upload can go through.
 */
package cn.ixlevex.live.bean;

/** 视频上传的通道 */
public enum VideoUploadPass {
    TRANSFER_OSS, ALI_OSS
}
