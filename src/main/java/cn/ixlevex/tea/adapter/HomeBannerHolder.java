/*
 * Builds one banner page per call from a HomeBanner.DataBean: a new full-size ImageView,
 * center-cropped to fill the page, loads the bean's banner picture with the loader's default
 * options.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixlevex.tea.bean.HomeBanner;
import cn.ixlevex.tea.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class HomeBannerHolder implements BannerViewHolder<Object> {
    private ImageView mImageView;

    @Override
    public View createView(Context context, int position, Object data) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any other data type fails here with a ClassCastException, so the banner's list must hold
        // only these beans.
        HomeBanner.DataBean dataBean = (HomeBanner.DataBean) data;
        ImageLoader.loadUrlWithOptions(context, dataBean.getBanner_pic(), ImageLoader.defaultImageOptions(), mImageView);
        return mImageView;
    }
}
