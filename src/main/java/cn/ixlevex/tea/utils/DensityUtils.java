/*
 * Converts dp to pixels using the display density; the four other methods all forward to dp2px.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;

/**
 * dp 与 px 换算，结果四舍五入为整数像素
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // At density 1.5, 3dp is 4.5 and rounds to 5px; at density 3, 10dp is exactly 30px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int intDpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }
}
