/*
 * Plays a reward video ad full screen in a VideoView built in code, using the AdvertContent passed
 * in the intent extra "reward". The video's listeners report show, completion with reward, errors
 * and clicks to the static rewardCallback. Show, error and click are also mirrored to adHelper
 * when it is set. Both static fields have to be assigned before the activity starts. onDestroy
 * reports the close and clears the fields when the activity is finishing.
 */
package com.welvaria.show.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnRewardVideoAdCallback;

import advert.model.AdvertContent;

/**
 * 自有激励视频：播放下发的视频，播完发放奖励，点击打开广告链接，关闭时回调
 * 由 RewardLoadListener 启动，回调经静态字段传入
 */
public class RewardShowActivity extends Activity {
    public static OnRewardVideoAdCallback rewardCallback;
    public static OnAdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvertContent content = (AdvertContent) getIntent().getSerializableExtra("reward");
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Preparation marks the ad as shown, so the show is reported only once the video can
        // actually play, not when the activity is created.
        videoView.setOnPreparedListener(mp -> {
            rewardCallback.onAdShow("Quads");
            if (adHelper != null) {
                adHelper.onAdShow("Quads");
            }
        });
        videoView.setOnCompletionListener(mp -> {
            rewardCallback.onVideoComplete("Quads");
            // Right after the completion report the reward is granted unconditionally, passing
            // true and the content name.
            rewardCallback.onRewardVerify("Quads", true, "", content.getContentName());
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and skips its completion listener. Code 1003 goes to both callbacks before the screen
        // closes.
        videoView.setOnErrorListener((mp, what, extra) -> {
            rewardCallback.onAdError("Quads", String.valueOf(1003), "视频加载异常");
            if (adHelper != null) {
                adHelper.onAdError("Quads", String.valueOf(1003), "视频加载异常");
            }
            finish();
            return true;
        });
        // A tap anywhere on the video opens the ad link when one is set, and the click is reported
        // either way.
        videoView.setOnClickListener(v -> {
            String url = content.getSkipUrlAndroid();
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            rewardCallback.onAdClicked("Quads");
            if (adHelper != null) {
                adHelper.onAdClicked("Quads");
            }
        });
        videoView.setVideoURI(Uri.parse(content.getResourceUrl()));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        rewardCallback.onCloseClicked("Quads");
        // Static fields outlive the activity, so they are cleared only on a real finish. On a
        // configuration-change recreation they stay for the new instance, while the close is still
        // reported on every destroy.
        if (isFinishing()) {
            rewardCallback = null;
            adHelper = null;
        }
        super.onDestroy();
    }
}
