/*
 * Pages through guide images with EvaluationImgAdapter and changes only the scale type, to
 * CENTER_CROP, so each image fills its page.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页图片翻页适配器，图片铺满页面
 */
public class GuideAdapter extends EvaluationImgAdapter {

    public GuideAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls, ImageView.ScaleType.CENTER_CROP);
    }
}
