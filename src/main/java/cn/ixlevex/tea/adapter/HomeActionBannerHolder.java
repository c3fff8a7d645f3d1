/*
 * Builds one banner page per call: the banner library passes a HomeAction.DataBean, and its image
 * URL is loaded into a new full-size ImageView that scales the image to fit inside the page
 * without cropping.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixlevex.tea.bean.HomeAction;
import cn.ixlevex.tea.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class HomeActionBannerHolder implements BannerViewHolder<Object> {
    private ImageView mImageView;

    @Override
    public View createView(Context context, int position, Object data) {
        // The field is replaced on every call, so it holds only the view built most recently.
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setAdjustViewBounds(true);
        HomeAction.DataBean dataBean = (HomeAction.DataBean) data;
        ImageLoader.loadUrl(context, dataBean.getImage(), mImageView);
        return mImageView;
    }
}
