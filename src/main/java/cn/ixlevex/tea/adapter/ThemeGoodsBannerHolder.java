/*
 * Builds one banner page per call from a ThemeGoodsBanner.DataBean: a new full-size ImageView,
 * center-cropped to fill the page, loads the bean's image with the loader's default options.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixlevex.tea.bean.ThemeGoodsBanner;
import cn.ixlevex.tea.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class ThemeGoodsBannerHolder implements BannerViewHolder<Object> {
    private ImageView mImageView;

    @Override
    public View createView(Context context, int position, Object data) {
        // The field is overwritten on each call and holds only the page built most recently.
        mImageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ThemeGoodsBanner.DataBean dataBean = (ThemeGoodsBanner.DataBean) data;
        ImageLoader.loadUrlWithOptions(context, dataBean.getImage(), ImageLoader.defaultImageOptions(), mImageView);
        return mImageView;
    }
}
