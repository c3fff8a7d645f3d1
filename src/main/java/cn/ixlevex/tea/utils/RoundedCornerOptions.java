/*
 * Builds Glide options whose only transformation rounds the bitmap's corners, with the radius
 * passed through DensityUtils.dpToPx first; unlike withRoundedCorner in ImageLoader, nothing crops
 * the image beforehand.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 功能描述：圆角图片
 */
public class RoundedCornerOptions {
    
    public static RequestOptions roundedCornerOptions(Context context, int radius) {
        return RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, radius)));
    }
}
