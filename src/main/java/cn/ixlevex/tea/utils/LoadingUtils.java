/*
 * Builds a white SpinKit Circle drawable that is already bounded and spinning, ready to place
 * beside button text; create is a shorter name for the same call.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.ybq.android.spinkit.style.Circle;

/**
 * 按钮上的加载动画：白色，放在按钮文字左侧（横向 10dp 到 25dp，高 25dp），创建后即开始转动。
 */
public class LoadingUtils {

    public static Circle createLoadingDrawable(Context context) {
        Circle drawable = new Circle();
        int left = DensityUtils.dp2px(context, 10);
        int size = DensityUtils.dp2px(context, 25);
        // The right edge is at 25dp, so the drawable ends up 15dp wide and 25dp tall.
        drawable.setBounds(left, 0, size, size);
        drawable.setColor(Color.WHITE);
        drawable.start();
        return drawable;
    }

    public static Circle create(Context context) {
        return createLoadingDrawable(context);
    }
}
