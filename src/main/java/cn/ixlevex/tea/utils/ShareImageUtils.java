/*
 * Builds share images (a business QR card, a goods poster and a personal QR card). For each, it
 * inflates a layout off screen, fills its texts, generates QR codes with ZXing, loads remote
 * pictures with Glide, then draws the laid-out view into a bitmap. Each public generate method
 * wraps a compose method in an RxJava Observable that is subscribed and observed on the main
 * thread. It forwards the bitmap or error to the single ShareImageCallback held by the shared
 * instance. The three compose methods each start two image loads and emit only after both have
 * arrived, tracked by a two-element flag array shared by their Glide targets. Set the callback
 * before calling a generate method.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.BusinessQrCode;
import cn.ixlevex.tea.bean.ShareGoodsInfo;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 分享图片生成工具
 */
public class ShareImageUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareImageUtils instance;

    /**
     * Shared by every generate call; the observers read it when results arrive, so replacing it
     * redirects results of requests still in progress.
     */
    private ShareImageCallback callback;

    private ShareImageUtils() {
    }

    /**
     * 获取实例
     *
     * @return 分享图片生成工具对象
     */
    public static ShareImageUtils getInstance() {
        if (instance == null) {
            instance = new ShareImageUtils();
        }
        return instance;
    }

    /**
     * 合成商务二维码
     *
     * @param context 上下文
     * @param info    商务二维码信息
     * @param content 原始数据
     * @param emitter Emitter对象
     * @throws Exception Exception
     */
    private void composeBusinessQrCard(Context context, BusinessQrCode info, String content, ObservableEmitter<Bitmap> emitter) throws Exception {
        // Index 0 marks the QR image as set and index 1 the avatar; whichever Glide target fires
        // second renders and emits. Glide delivers these callbacks on the main thread, so the two
        // flags are not updated concurrently.
        final boolean[] loaded = new boolean[2];
        // The card is rendered at a fixed 320 x 495 dp, converted to pixels for the current screen
        // density.
        int viewWidth = DensityUtils.dpToPx(context, 320f);
        int viewHeight = DensityUtils.dpToPx(context, 495f);
        // Inflated without a parent, so the view is never attached or shown; it is only measured
        // and drawn by viewToBitmap.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_business_qr_code, null, false);
        RoundedImageView avatar = view.findViewById(R.id.riv_user_avatar);
        TextView username = view.findViewById(R.id.tv_username);
        ImageView qrcode = view.findViewById(R.id.iv_qr_code);
        username.setText(info.getName());

        // The raw content string, not the parsed fields, is what the QR code encodes.
        Bitmap qrcodeImg = createQrBitmap(context, content, 205);
        CustomTarget<Drawable> qrTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                qrcode.setImageDrawable(resource);
                loaded[0] = true;
                if (loaded[1]) {
                    Bitmap bitmap = viewToBitmap(view, viewWidth, viewHeight);
                    emitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Passing the bitmap through Glide makes the QR step finish in a Glide callback like the
        // avatar, so the emit happens from whichever callback completes the pair.
        Glide.with(context)
                .load(qrcodeImg)
                .into(qrTarget);
        // Shows the QR at once; the Glide target later sets the same image again and sets the flag
        // that rendering waits for.
        qrcode.setImageBitmap(qrcodeImg);

        CustomTarget<Drawable> avatarTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                avatar.setImageDrawable(resource);
                loaded[1] = true;
                if (loaded[0]) {
                    Bitmap bitmap = viewToBitmap(view, viewWidth, viewHeight);
                    emitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Ends the stream with an error unless the subscriber has disposed, so a failed
                // avatar does not leave the caller waiting with no result.
                if (!emitter.isDisposed()) {
                    emitter.onError(new IllegalStateException("avatar load failed"));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(context)
                .load(info.getAvatar())
                .into(avatarTarget);
    }

    /**
     * 合成分享商品图片
     *
     * @param context    上下文
     * @param goodsInfo  商品信息
     * @param myUserId   我的用户ID
     * @param emmitter   Emmiter对象
     * @throws Exception Exception
     */
    private void composeGoodsShareImage(Context context, ShareGoodsInfo goodsInfo, int myUserId, ObservableEmitter<Bitmap> emmitter) throws Exception {
        final boolean[] loaded = new boolean[2];
        int tartgetWidth = DensityUtils.dpToPx(context, 355f);
        int tartgetHeight = DensityUtils.dpToPx(context, 439f);
        final View view = LayoutInflater.from(context).inflate(R.layout.view_img_compose, null, false);
        TextView price = view.findViewById(R.id.tv_price);
        TextView trademark = view.findViewById(R.id.tv_trademark);
        TextView title = view.findViewById(R.id.tv_title);
        ImageView imgGoods = view.findViewById(R.id.iv_goods);
        ImageView imgQrcode = view.findViewById(R.id.iv_qrcode);

        float priceVal = goodsInfo.getPrice();
        // % 1 on a float gives the fractional part, so whole prices drop the decimals: 12.0 shows
        // as "¥12" and 12.5 as "¥12.50".
        if (priceVal % 1 == 0) {
            price.setText(String.format(Locale.getDefault(), "¥%.0f", priceVal));
        } else {
            price.setText(String.format(Locale.getDefault(), "¥%.2f", priceVal));
        }

        trademark.setText(goodsInfo.getTrademark());
        title.setText(goodsInfo.getTitle());
        // The poster's QR links to the goods page with the current user's id as share_user_id, for
        // example "?id=42&share_user_id=7" followed by the "#/commodity_details" fragment.
        String shareUrl = "https://wechat.shop.example?id="
                + goodsInfo.getGoodsId()
                + "&share_user_id="
                + myUserId
                + "#/commodity_details";
        // Uses the 82 dp default size, smaller than the 205 dp codes on the QR cards.
        Bitmap qrcode = generateQrCode(context, shareUrl);

        CustomTarget<Drawable> qrTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imgQrcode.setImageDrawable(resource);
                loaded[0] = true;
                if (loaded[1]) {
                    Bitmap bitmap = viewToBitmap(view, tartgetWidth, tartgetHeight);
                    emmitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(context)
                .load(qrcode)
                .into(qrTarget);
        imgQrcode.setImageBitmap(qrcode);

        CustomTarget<Drawable> goodsImgTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imgGoods.setImageDrawable(resource);
                loaded[1] = true;
                if (loaded[0]) {
                    Bitmap bitmap = viewToBitmap(view, tartgetWidth, tartgetHeight);
                    emmitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed goods image ends the stream with an error unless the subscriber has
                // already disposed.
                if (!emmitter.isDisposed()) {
                    emmitter.onError(new IllegalStateException("goods image load failed"));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(context)
                .load(goodsInfo.getImage())
                .into(goodsImgTarget);
    }

    /**
     * 截取View的Bitmap
     *
     * @param view    View对象
     * @param width   目标宽度
     * @param height  目标高度
     * @param emitter Emitter对象
     * @throws Exception Exception
     */
    private void renderViewBitmap(View view, int width, int height, ObservableEmitter<Bitmap> emitter) throws Exception {
        // Renders synchronously inside the subscribe call, so one bitmap is emitted per
        // subscription; if drawing throws, Observable.create routes the exception to onError.
        Bitmap bitmap = viewToBitmap(view, width, height);
        emitter.onNext(bitmap);
    }

    /**
     * 合成我的二维码
     *
     * @param context   上下文
     * @param username  用户名称
     * @param inviteCid 邀请码
     * @param qrContent 原始数据
     * @param avatarUrl 当前用户头像
     * @param emitter   Emitter对象
     * @throws Exception Exception
     */
    private void composeMyQrCard(Context context, String username, String inviteCid, String qrContent, String avatarUrl,
                                 ObservableEmitter<Bitmap> emitter) throws Exception {
        final boolean[] loaded = new boolean[2];
        int viewWidth = DensityUtils.dpToPx(context, 320f);
        int viewHeight = DensityUtils.dpToPx(context, 495f);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_my_qr_code, null, false);
        RoundedImageView avatar = view.findViewById(R.id.riv_user_avatar);
        TextView usernameTv = view.findViewById(R.id.tv_username);
        TextView inviteCidTv = view.findViewById(R.id.tv_invite_code);
        ImageView qrcode = view.findViewById(R.id.iv_qr_code);
        usernameTv.setText(username);
        inviteCidTv.setText(String.format(Locale.getDefault(), "邀请码：%s", inviteCid));

        Bitmap qrcodeBmp = createQrBitmap(context, qrContent, 205);

        // Scales the launcher icon to a 50 dp square and paints it over the centre of the QR
        // bitmap; the high error-correction level set in createQrBitmap lets scanners still read a
        // code whose middle is partly covered.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        int width = icon.getWidth();
        int height = icon.getHeight();
        int targetSize = DensityUtils.dpToPx(context, 50f);
        int qrCodeSize = DensityUtils.dpToPx(context, 205f);
        // calculate the scale
        float scaleWidth = (float) targetSize / width;
        float scaleHeight = (float) targetSize / height;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                icon, 0, 0, width, height, matrix, true);

        // draw the scaled app icon in the centre of the QR code
        Canvas canvas = new Canvas(qrcodeBmp);
        int twidth = resizedBitmap.getWidth();
        int tHeight = resizedBitmap.getHeight();
        // qrCodeSize uses the same dp-to-pixel conversion as the QR bitmap, so this centres the
        // icon: with a 615 px code and a 150 px icon, left = top = (615 - 150) / 2 = 232 by
        // integer division.
        int left = (qrCodeSize - twidth) / 2;
        int top = (qrCodeSize - tHeight) / 2;
        canvas.drawBitmap(resizedBitmap, left, top, null);

        CustomTarget<Drawable> qrTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                qrcode.setImageDrawable(resource);
                loaded[0] = true;
                if (loaded[1]) {
                    Bitmap bitmap = viewToBitmap(view, viewWidth, viewHeight);
                    emitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(context)
                .load(qrcodeBmp)
                .into(qrTarget);
        qrcode.setImageBitmap(qrcodeBmp);

        CustomTarget<Drawable> avatarTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                avatar.setImageDrawable(resource);
                loaded[1] = true;
                if (loaded[0]) {
                    Bitmap bitmap = viewToBitmap(view, viewWidth, viewHeight);
                    emitter.onNext(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed avatar ends the stream with an error unless the subscriber has already
                // disposed.
                if (!emitter.isDisposed()) {
                    emitter.onError(new IllegalStateException("avatar load failed"));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(context)
                .load(avatarUrl)
                .into(avatarTarget);
    }

    /**
     * 设置ShareImageCallback回调
     *
     * @param callback 回调
     * @return ShareImageUtils对象
     */
    public ShareImageUtils setCallback(ShareImageCallback callback) {
        // Returns this so the call can be chained before a generate method; the callback stays set
        // for all later calls on the shared instance.
        this.callback = callback;
        return this;
    }

    /**
     * 生成商务二维码图片
     *
     * @param context 上下文
     * @param content 原始数据
     */
    public void generateBusinessQrCode(Context context, String content) {
        // Gson parses the same string that is later encoded into the QR; malformed JSON throws
        // here, back to the caller, before any Observable or callback is involved.
        BusinessQrCode info = GsonUtils.getGson().fromJson(content, BusinessQrCode.class);

        // Observable.create catches exceptions thrown by the compose method, such as
        // WriterException, and passes them to the observer's onError.
        Observable<Bitmap> observable = Observable.create(emitter -> composeBusinessQrCard(context, info, content, emitter));
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (callback != null) callback.onSubscribe(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (callback != null) callback.onBitmapReady(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Subscribing on the main thread is needed because inflating views and Glide's into() must
        // run there; observing on the main thread puts the callback calls there too.
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 生成分享商品图片
     *
     * @param context   上下文
     * @param goodsInfo 商品信息
     */
    public void generateGoodsShareImage(Context context, ShareGoodsInfo goodsInfo) {
        // The current user's id is read once, before subscription, and embedded in the share link.
        int myUid = UserUtil.getCurrentUser().getUserId();
        Observable<Bitmap> observable = Observable.create(emitter -> composeGoodsShareImage(context, goodsInfo, myUid, emitter));
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (callback != null) callback.onSubscribe(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (callback != null) callback.onBitmapReady(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 生成分享商品图片带回调
     *
     * @param context   上下文
     * @param info      商品信息
     * @param callback  回调
     */
    public void generateGoodsShareImageWithCallback(Context context, ShareGoodsInfo info, ShareImageCallback callback) {
        // Replaces the shared callback, so later calls on this instance also report to it.
        this.callback = callback;
        generateGoodsShareImage(context, info);
    }

    /**
     * 截取View的Bitmap
     *
     * @param view   View对象
     * @param width  目标宽度
     * @param height 目标高度
     */
    public void captureViewBitmap(View view, int width, int height) {
        // The view is measured and laid out at the given size before drawing, overriding its
        // existing layout for this render.
        Observable<Bitmap> observable = Observable.create(emitter -> renderViewBitmap(view, width, height, emitter));
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (callback != null) callback.onSubscribe(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (callback != null) callback.onBitmapReady(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 生成我的二维码
     *
     * @param context   上下文
     * @param qrContent 二维码原始数据
     */
    public void generateMyQrCode(Context context, String qrContent) {
        UserInfo userInfo = UserUtil.getCurrentUser();
        // With no current user, nothing is generated and no callback method is called.
        if (userInfo == null) return;
        String username = userInfo.getUserName();
        String inviteCid = userInfo.getInviteCode();
        String avatarUrl = userInfo.getAvatar();

        Observable<Bitmap> observable = Observable.create(emitter -> composeMyQrCard(context, username, inviteCid, qrContent, avatarUrl, emitter));
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (callback != null) callback.onSubscribe(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (callback != null) callback.onBitmapReady(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 将View转为Bitmap对象
     *
     * @param addViewContent 要转换的View
     * @param width          目标宽度
     * @param height         目标高度
     * @return Bitmap对象
     */
    public Bitmap viewToBitmap(View addViewContent, int width, int height) {

        // EXACTLY specs force the given pixel size whatever the view's layout params; measure and
        // then layout must both run before getWidth and getHeight return non-zero on a view that
        // was never attached.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        // ARGB_8888 uses 4 bytes per pixel: a 320 x 495 dp card at density 3 is 960 x 1485 px,
        // about 5.7 MB. A zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(addViewContent.getWidth(),
                addViewContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        addViewContent.draw(c);
        return bitmap;
    }

    /**
     * 生成二维码图片(默认像素82dp)
     *
     * @param context 上下文
     * @param content 原始数据
     * @return Bitmap对象
     * @throws WriterException Writer异常
     */
    public Bitmap generateQrCode(Context context, String content) throws WriterException {
        // 82 is in dp; createQrBitmap converts it to pixels.
        return createQrBitmap(context, content, 82);
    }

    /**
     * 生成二维码图片
     *
     * @param context 上下文
     * @param content 原始数据
     * @param pixel 像素
     * @return Bitmap对象
     * @throws WriterException Writer异常
     */
    public Bitmap createQrBitmap(Context context, String content, int pixel)
            throws WriterException {
        // pixel is taken as dp and converted, so the bitmap side depends on density; 205 dp
        // becomes 615 px at density 3.
        int wh = DensityUtils.dpToPx(context, pixel);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Map<EncodeHintType, Object> hintTypeObjectMap = new HashMap<>(3);
        // Level H can restore about 30% of damaged codewords at the cost of a denser symbol; UTF-8
        // allows non-ASCII content such as Chinese text; MARGIN 1 keeps a one-module quiet zone
        // around the code.
        hintTypeObjectMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hintTypeObjectMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hintTypeObjectMap.put(EncodeHintType.MARGIN, 1);
        // Throws WriterException when the content cannot be encoded, for example when it is too
        // long for a QR code at level H.
        return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, wh, wh, hintTypeObjectMap);
    }

    /**
     * 分享图片回调接口
     */
    public interface ShareImageCallback {

        /**
         * Receives the Disposable at subscription; disposing it stops further onBitmapReady and
         * onError calls from that stream.
         */
        void onSubscribe(Disposable d);

        /**
         * Called on the main thread with the rendered bitmap.
         */
        void onBitmapReady(Bitmap bitmap);

        /**
         * Called on the main thread after the error has been logged.
         */
        void onError(Throwable err);

    }

}
