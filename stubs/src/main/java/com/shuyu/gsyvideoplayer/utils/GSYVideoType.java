// Stand-in for GSYVideoPlayer's GSYVideoType (not served): the stand-in player renders no frames,
// so the display settings change nothing.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;

    public static void setShowType(int type) {
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}
