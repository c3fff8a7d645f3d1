/*
 * Renders a splash ad once its content arrives. On success it builds a SplashScreenView from the
 * owner's context reference and gives it the helper, activity, callback and content. It then
 * places the view in the container using the container's own layout params. If the content is
 * non-null, it shows the skip label with its starting text and loads the resource image through
 * Glide, with SplashImageCallback observing the load. A load failure is reported to the callback
 * and helper as error 1001 with a fixed message.
 */
package ad.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.widget.SplashScreenView;

import advert.model.AdvertContent;
import advert.net.ResultCallback;
import ad.callback.SplashImageCallback;

public class SplashLoadListener implements ResultCallback {
    public final AdSession owner;
    public final OnAdHelper helper;
    public final Activity activity;
    public final ViewGroup container;
    public final OnScreenAdCallback callback;

    public SplashLoadListener(AdSession owner, OnAdHelper helper, Activity activity, 
                             ViewGroup container, OnScreenAdCallback callback) {
        this.owner = owner;
        this.helper = helper;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        final AdvertContent advertContent = (AdvertContent) result;
        // The view is built from the owner's stored context, not from the activity field, which is
        // only assigned to it afterwards.
        SplashScreenView view = new SplashScreenView(owner.contextRef.get());
        view.setOnAdHelperCallback(helper);
        view.activity = activity;
        view.screenAdCallback = callback;
        view.advertContent = advertContent;
        // A view can have only one parent, so any existing parent is detached before the view is
        // added below.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // With a null container the view is configured but never attached, yet the image load
        // below still runs.
        if (container != null) {
            container.removeAllViews();
            // Reusing the container's layout params makes the splash view take the same size as
            // the container.
            view.setLayoutParams(container.getLayoutParams());
            container.addView(view);
        }
        // Null content leaves the skip label and image untouched and reports no error.
        if (view.advertContent != null) {
            TextView skipView = view.skipView;
            if (skipView != null) {
                skipView.setVisibility(View.VISIBLE);
                // Only this starting label is set here; any later text change is made elsewhere.
                view.skipView.setText("5 跳过");
            }
            if (view.adImageView != null) {
                String resourceUrl = view.advertContent.getResourceUrl();
                // 图片地址按下发的协议加载
                String imageUrl = resourceUrl;
                // Passing the application context binds the Glide request to the application's
                // lifetime rather than to an activity.
                Glide.with(view.getContext().getApplicationContext()).load(imageUrl)
                        .listener(new SplashImageCallback(view))
                        .into(view.adImageView);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The screen callback is used through its OnSimpleAdCallback type. The incoming code and
        // message are replaced by 1001 and a fixed text.
        OnSimpleAdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdError("Quads", String.valueOf(1001), "开屏广告加载失败");
        }
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdError("Quads", String.valueOf(1001), "开屏广告加载失败");
        }
    }
}
