/*
 * A video player subclass that swaps in a control-free layout and turns off its swipe and
 * double-tap handling.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.ixlevex.tea.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 没有控制栏的视频播放器：使用无控件的布局，双击和滑动手势都不生效。
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // These flags are cleared after the parent's logic runs, so this move is not treated as a
        // seek, volume or brightness gesture.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
    }
}
