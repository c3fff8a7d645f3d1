/*
 * Builds full-size, center-cropped banner pages from any object the image loader accepts, and
 * reports taps to an optional listener. Each createView call replaces mImageView. A tap hands the
 * listener that field's view and whatever drawable it holds at that moment.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixlevex.tea.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class ImageClickBannerHolder implements BannerViewHolder<Object> {
    private ImageView mImageView;
    private OnImageClickListener mClickListener;

    @Override
    public View createView(Context context, int position, Object data) {
        mImageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setOnClickListener(this::handleClick);
        // The data object goes to the loader as it is, with no cast, so this holder needs no bean
        // type.
        ImageLoader.loadObject(context, data, ImageLoader.defaultImageOptions(), mImageView);
        return mImageView;
    }

    private void handleClick(View view) {
        if (mClickListener != null) {
            mClickListener.onImageClick(mImageView, mImageView.getDrawable());
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after pages are created; null
     * makes taps do nothing.
     */
    public void setClickListener(OnImageClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView view, Object content);
    }
}
