/*
 * Declares the operations an ad backend must offer to show and tear down each ad format: banner,
 * interstitial, native info stream, draw ads, reward video and splash. Each show or load method
 * takes the hosting Activity, a slot id string and a callback for that format. Most formats have a
 * matching destroy method that frees what the last show created.
 */
package ad.listener;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

public interface AdApi {

    /**
     * Meant to drop every live ad the implementation holds. In QuadsAdManager it also clears the
     * stored context and the initialized flag, so the next show call initializes again.
     */
    void release();

    //-------------
    void showBanner(Activity activity,
                    String codeEnId,
                    FrameLayout mExpressContainer,
                    int w, int h,
                    OnSimpleAdCallback listener);


    /**
     * Frees the banner created by the last showBanner call, if any.
     */
    void destroyBanner();

    //----------
    void showInterstitial(Activity activity,
                          String codeId,
                          ViewGroup mExpressContainer,
                          int w,
                          float screenRatio,
                          OnInteractionAdCallback callback);

    void destroyInterstitial();

    //-----------------
    void loadInfoStream(Activity activity,
                        String codeId,
                        float x, float y,
                        int adCount,
                        OnInfoStreamAdCallback listener);

    void destroyExpressAds();



    //---------
    void showDrawAd(Activity activity,
                    String codeId, int adCount,
                    OnDrawAdCallback listener);



    //----------
    void showRewardVideo(Activity activity, String codeId, OnRewardVideoAdCallback listener);

    /**
     * Drops the reward video held from the last showRewardVideo call.
     */
    void destroyRewardVideo();

    //--------------
    void showSplash(Activity activity,
                    String codeId,
                    ViewGroup mCodeBackgroundCl,
                    OnScreenAdCallback listener);


}
