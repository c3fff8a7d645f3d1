// Stand-in for Netease's video effects (not served).
package com.netease.vcloud.video.effect;

public class VideoEffect {
    public enum FilterType {
        clean, nature, pixar, tender
    }
}
