/*
 * Serializable data holder for one piece of advert content: resource and link strings, display
 * text, and integer type, rating and duration fields. Every field is public, and each accessor
 * reads or writes its field directly with no checks or conversion. Setters and direct field access
 * are therefore interchangeable, and a value set one way is seen through the other.
 */
package advert.model;

import java.io.Serializable;

public class AdvertContent implements Serializable {
    public String id; // 唯一标识
    public String resourceUrl; // 广告资源链接
    /**
     * Int fields such as this one default to 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    public int skipType; // 跳转类型
    public String skipUrlAndroid; // 跳转链接地址
    public String logo; // 应用logo
    public String contentName; // 广告名称
    public String contentDetail; // 广告详情
    public int star; // 评分等级
    public int contentType; // 内容类型
    public int videoTime; // 视频时间
    /**
     * Like the other strings, this stays null until assigned, and nothing validates its content.
     */
    public String license;

    public String getContentDetail() {
        return contentDetail;
    }

    public String getContentName() {
        return contentName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public String getLogo() {
        return logo;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrlAndroid() {
        return skipUrlAndroid;
    }

    public int getStar() {
        return star;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrlAndroid(String skipUrlAndroid) {
        this.skipUrlAndroid = skipUrlAndroid;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    @Override
    public String toString() {
        // Prints all eleven fields under the label QuadADEntry. String values appear in single
        // quotes, and an unset string shows as 'null'; ints print bare, so an untouched object
        // shows star=0.
        return "QuadADEntry{" +
                "id='" + id + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", skipType=" + skipType +
                ", skipUrlAndroid='" + skipUrlAndroid + '\'' +
                ", logo='" + logo + '\'' +
                ", contentName='" + contentName + '\'' +
                ", contentDetail='" + contentDetail + '\'' +
                ", star=" + star +
                ", contentType=" + contentType +
                ", videoTime=" + videoTime +
                ", license='" + license + '\'' +
                '}';
    }
}
