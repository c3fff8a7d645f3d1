/*
 * Shows a splash ad image filling the view, with a skip label at the top end counting down from
 * five seconds. The host assigns activity, screenAdCallback and advertContent, then calls start,
 * which reports the show and schedules the countdown. The countdown reports time over when it
 * reaches zero. Tapping the label cancels the countdown and reports a skip, and tapping the image
 * opens the ad link. Detaching from the window removes any pending tick.
 */
package com.welvaria.show.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;

import advert.model.AdvertContent;

/**
 * 自有开屏广告：广告图片，右上角“N 跳过”倒计时5秒，点击图片打开广告链接
 */
public class SplashScreenView extends FrameLayout {
    public Activity activity;
    public OnScreenAdCallback screenAdCallback;
    public OnAdHelper adHelper;
    public AdvertContent advertContent;
    public final ImageView adImageView;
    public final TextView skipView;
    /**
     * Seconds shown on the label. It is only ever decremented, so each instance counts down once.
     */
    private int secondsLeft = 5;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The pre-decrement means the ticks at 1 s to 4 s show 4 down to 1. The tick at 5 s
            // brings the count to 0 and reports time over without rescheduling.
            if (--secondsLeft > 0) {
                skipView.setText(secondsLeft + " 跳过");
                postDelayed(this, 1000);
            } else {
                screenAdCallback.onAdTimeOver("Quads");
            }
        }
    };

    public SplashScreenView(Context context) {
        super(context);
        adImageView = new ImageView(context);
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(adImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(context);
        // Hidden until start, so no countdown label appears before the ad is reported as shown.
        skipView.setVisibility(GONE);
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        skipView.setOnClickListener(v -> {
            // Removing the pending tick first keeps time over from being reported after a skip.
            removeCallbacks(countdown);
            screenAdCallback.onAdTimeSkip("Quads");
        });
        adImageView.setOnClickListener(v -> {
            // advertContent and activity must be assigned before the image can be tapped.
            String url = advertContent.getSkipUrlAndroid();
            if (!TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            screenAdCallback.onAdClicked("Quads");
            if (adHelper != null) {
                adHelper.onAdClicked("Quads");
            }
        });
    }

    public void setOnAdHelperCallback(OnAdHelper helper) {
        adHelper = helper;
    }

    /**
     * 图片已加载：广告展示，开始倒计时
     */
    public void start() {
        screenAdCallback.onAdShow("Quads");
        if (adHelper != null) {
            adHelper.onAdShow("Quads");
        }
        skipView.setText(secondsLeft + " 跳过");
        skipView.setVisibility(VISIBLE);
        // The first tick comes one second after the label shows the starting count.
        postDelayed(countdown, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a pending tick could still run after the view leaves the window and report
        // time over.
        removeCallbacks(countdown);
        super.onDetachedFromWindow();
    }
}
