/*
 * Prepares a thumbnail from the anchor's avatar and then wires the buttons of a share bottom sheet
 * to share a live room to WeChat. shareImageUrl decides whether the avatar can be passed by URL or
 * must first be shrunk; oversized bitmaps go through scaling and then background quality
 * compression before shareLiveRoom runs. Only shareLiveRoom attaches the click listeners, so on
 * the asynchronous paths the buttons act only after the image is ready. The caller's
 * CompositeDisposable collects the subscriptions from the moments-image capture.
 */
package live.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ShareHelper {

  /**
   * Byte limit compared against the raw bitmap size and also used as the target of quality
   * compression.
   */
  private static final long MAX_SHARE_IMAGE_BYTES = 130000L;

  private static void shareCompressedBitmap(final Context context,
                                            final Bitmap bitmap,
                                            final int roomId,
                                            final String anchorName,
                                            final View bottomSheetView,
                                            final FragmentActivity activity,
                                            final BottomSheetDialog bottomSheet,
                                            final UMShareListener umShareListener,
                                            final CompositeDisposable disposables) {
    // Raw in-memory size, row bytes times height; a 400×400 bitmap at 4 bytes per pixel gives 1600
    // × 400 = 640000, above the limit.
    int bitmapSize = bitmap.getRowBytes() * bitmap.getHeight();
    if (bitmapSize > MAX_SHARE_IMAGE_BYTES) {
      // Compression runs on an IO thread and shareLiveRoom is reached only from onSuccess with the
      // decoded result.
      ThreadUtils.executeByIo(new ThreadUtils.Task<Bitmap>() {
        @Override
        public Bitmap doInBackground() throws Throwable {
          // compressByQuality lowers the encoding quality until the bytes fit the limit, and the
          // bytes are decoded back into a Bitmap for UMImage.
          return ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, MAX_SHARE_IMAGE_BYTES));
        }

        @Override
        public void onSuccess(Bitmap result) {
          UMImage newImage = new UMImage(context, result);
          shareLiveRoom(newImage, context, roomId, anchorName, bottomSheetView, activity, bottomSheet, umShareListener, disposables);
        }

        @Override
        public void onFail(Throwable t) {
        }

        @Override
        public void onCancel() {
        }
      });
    } else {
      UMImage newImage = new UMImage(context, bitmap);
      shareLiveRoom(newImage, context, roomId, anchorName, bottomSheetView, activity, bottomSheet, umShareListener, disposables);
    }
  }

  public static void shareImageUrl(final Context context,
                                   final String anchorAvatar,
                                   final int roomId,
                                   final String anchorName,
                                   final View bottomSheetView,
                                   final FragmentActivity activity,
                                   final BottomSheetDialog bottomSheet,
                                   final UMShareListener umShareListener,
                                   final CompositeDisposable disposables) {
    // Bitmap-based resizing is used only from Android 7.0 (API 24) on; older versions hand the
    // avatar URL to UMImage unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      BitmapLoader.getInstance().loadBitmap(anchorAvatar, bitmap -> {
        int bitmapSize = bitmap.getRowBytes() * bitmap.getHeight();
        if (bitmapSize > MAX_SHARE_IMAGE_BYTES) {
          // Scales to fit within 400×600 keeping the aspect ratio, each side at least 1 px;
          // 1080×1080 gives min(0.370, 0.556) = 0.370 and a 400×400 bitmap, which can still exceed
          // the limit and is then quality-compressed.
          float scale = Math.min(400f / bitmap.getWidth(), 600f / bitmap.getHeight());
          Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
              Math.max(1, Math.round(bitmap.getHeight() * scale)), false);
          shareCompressedBitmap(context, newBitmap, roomId, anchorName, bottomSheetView, activity, bottomSheet, umShareListener, disposables);
        } else {
          // A small avatar is still shared by its URL rather than by the loaded bitmap.
          UMImage newImage = new UMImage(context, anchorAvatar);
          shareLiveRoom(newImage, context, roomId, anchorName, bottomSheetView, activity, bottomSheet, umShareListener, disposables);
        }
      });
    } else {
      UMImage newImage = new UMImage(context, anchorAvatar);
      shareLiveRoom(newImage, context, roomId, anchorName, bottomSheetView, activity, bottomSheet, umShareListener, disposables);
    }
  }

  public static void shareLiveRoom(final UMImage umImage,
                                   final Context context,
                                   final int roomId,
                                   final String anchorName,
                                   final View bottomSheetView,
                                   final FragmentActivity activity,
                                   final BottomSheetDialog bottomSheet,
                                   UMShareListener umShareListener,
                                   final CompositeDisposable disposables) {
    // A null listener is replaced by a default that toasts on success and on error and ignores
    // start and cancel.
    final UMShareListener shareListener;
    if (umShareListener == null) {
      shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
          ToastUtils.showShort(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
          ToastUtils.showError(context, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
      };
    } else {
      shareListener = umShareListener;
    }

    // Asks the Umeng SDK to use its scaling compression style for this thumbnail.
    umImage.compressStyle = UMImage.CompressStyle.SCALE;

    // One link built from the room id serves both the web-page card and the mini-program card, so
    // room 12 gives "...watch?id=12".
    final String shareLink = "https://live-page.shop.example/pages/live/watch?id=" + roomId;
    final UMWeb webPage = new UMWeb(shareLink);
    webPage.setTitle(anchorName);
    webPage.setThumb(umImage);
    webPage.setDescription("正在直播");

    final UMMin miniProgram = new UMMin(shareLink);
    miniProgram.setThumb(umImage);
    miniProgram.setTitle(anchorName);
    miniProgram.setDescription("正在直播");
    // The mini-program opens this page path with the same room id as the link.
    miniProgram.setPath("pages/live/watch?id=" + roomId);
    miniProgram.setUserName("YOUR_MINI_PROGRAM_ID");

    // The WeChat button sends the mini-program card and closes the sheet right after starting the
    // share.
    bottomSheetView
        .findViewById(R.id.iv_live_share_wechat)
        .setOnClickListener(v -> {
          new ShareAction(activity)
              .setPlatform(SHARE_MEDIA.WEIXIN)
              .withMedia(miniProgram)
              .setCallback(shareListener)
              .share();
          bottomSheet.cancel();
        });
    bottomSheetView
        .findViewById(R.id.iv_live_share_moment)
        .setOnClickListener(v -> {
          // The moments image is a capture of the sheet view sized 301 by 435, each passed through
          // DensityUtils.dp2px with this context.
          int shareImageWidth = DensityUtils.dp2px(context, 301F);
          int shareImageHeight = DensityUtils.dp2px(context, 435F);
          ShareImageUtils.getInstance().setCallback(new ShareImageUtils.ShareImageCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
              // Handing the subscription to the caller's CompositeDisposable lets the caller
              // cancel the capture, for example when its screen closes.
              disposables.add(disposable);
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
              UMImage newImage = new UMImage(context, bitmap);
              new ShareAction(activity)
                  .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                  .withMedia(newImage)
                  .setCallback(shareListener)
                  .share();
              // The sheet closes only after the image is ready; on a capture error it stays open
              // and only a toast is shown.
              bottomSheet.cancel();
            }

            @Override
            public void onError(Throwable throwable) {
              ToastUtils.showShort(context, "生成分享图片失败");
            }
          }).captureViewBitmap(bottomSheetView, shareImageWidth, shareImageHeight);
        });
    // Cancel just dismisses the sheet without sharing.
    bottomSheetView
        .findViewById(R.id.tv_live_share_cancel)
        .setOnClickListener(v -> bottomSheet.cancel());
  }
}
