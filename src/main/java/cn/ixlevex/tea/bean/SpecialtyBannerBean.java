/*
 * Read-only banner entry holding an image string and a bannerType string.
 */
package cn.ixlevex.tea.bean;

/** 特产页轮播 */
public class SpecialtyBannerBean {
    private String image;
    private String bannerType;

    public String getImage() { return image; }
    public String getBannerType() { return bannerType; }
}
