/*
 * Glide listener for the splash image: a failed load reports error code 1001 to the view's ad
 * callback and to its reporter, and a finished load starts the splash view.
 */
package ad.callback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvaria.show.widget.SplashScreenView;

/**
 * 开屏广告图片加载结果：成功则开始展示，失败则回调出错
 */
public class SplashImageCallback implements RequestListener<Drawable> {
    public final SplashScreenView view;

    public SplashImageCallback(SplashScreenView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        view.screenAdCallback.onAdError("Quads", String.valueOf(1001), "开屏广告加载失败");
        // adHelper may be null, unlike screenAdCallback, which is called without a check.
        if (view.adHelper != null) {
            view.adHelper.onAdError("Quads", String.valueOf(1001), "开屏广告加载失败");
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        view.start();
        // Returning false lets Glide go on to set the drawable on its target.
        return false;
    }
}
