/*
 * Pages through a list of image URLs, creating one ImageView per page when the pager asks for it
 * and removing it when the pager destroys the page. The object handed back to the pager is the
 * ImageView itself, so isViewFromObject only needs to compare identity.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 图片翻页适配器，每页一张图片
 */
public class EvaluationImgAdapter extends PagerAdapter {

    private Context context;
    private List<String> imgUrls;
    /**
     * FIT_CENTER when built through the public constructor; the package-private one lets
     * GuideAdapter choose CENTER_CROP.
     */
    private ImageView.ScaleType scaleType;

    public EvaluationImgAdapter(Context context, List<String> imgUrls) {
        this(context, imgUrls, ImageView.ScaleType.FIT_CENTER);
    }

    EvaluationImgAdapter(Context context, List<String> imgUrls, ImageView.ScaleType scaleType) {
        this.context = context;
        this.imgUrls = imgUrls;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        ImageLoader.loadUrl(context, imgUrls.get(position), imageView);
        // The page view has to be added to the container here, because the pager does not add it
        // itself.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
