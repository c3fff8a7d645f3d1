/*
 * Builds one rounded-corner banner page per call from a SpecialtyBannerBean. A new full-size,
 * center-cropped RoundedImageView loads the bean's image with the loader's default options. This
 * holder keeps no field, so each page owns its own view.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixlevex.tea.bean.SpecialtyBannerBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.holder.BannerViewHolder;

public class SpecialtyBannerHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data) {
        RoundedImageView imageView = new RoundedImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 5 dp radius is converted to pixels for the current screen density before it is
        // applied.
        imageView.setCornerRadius(DensityUtils.dp2px(context, 5.0F));
        SpecialtyBannerBean dataBean = (SpecialtyBannerBean) data;
        ImageLoader.loadUrlWithOptions(context, dataBean.getImage(), ImageLoader.defaultImageOptions(), imageView);
        return imageView;
    }
}
