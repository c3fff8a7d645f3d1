/*
 * Sizes of banner ad slots, each keyed by its own constant name.
 */
package com.welvaria.show.size;

/**
 * Banner广告位尺寸，sizeKey 为广告数据里该尺寸广告位的键
 */
public enum BannerAdvertSize {
    BANNER_600_400;

    public String getSizeKey() {
        return name();
    }
}
