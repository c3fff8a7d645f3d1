/*
 * Shows or hides a ProgressBar; GONE frees its layout space. Only the XML constructor exists, so
 * it is created from layouts.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中转圈：startLoading() 显示，stopLoading() 隐藏
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
