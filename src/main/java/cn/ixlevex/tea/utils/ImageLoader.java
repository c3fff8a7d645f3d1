/*
 * Wraps Glide to load images into ImageViews, builds the RequestOptions used with it, and offers
 * one background job that shrinks a local image file. compressImage decodes the file on an RxJava
 * io thread and asks Glide for a bitmap whose longer side is 720 pixels when the image is larger.
 * saveBitmap writes that bitmap as a PNG into the DCIM folder, and the new path reaches a
 * CompressCallback on the main thread; on failure the callback gets the original path. URL loaders
 * set DiskCacheStrategy.ALL, while resource, bitmap and object loaders keep Glide's default
 * caching.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import cn.ixlevex.tea.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Uses one drawable for loading, error and a null model; it builds the same options as
     * defaultImageOptions.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .fallback(R.mipmap.bg_default);
    }
    
    /**
     * centerCrop fills the view and crops the overflow; avatars use their own default drawable for
     * loading, error and a null model.
     */
    public static RequestOptions avatarOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.user_avatar_default)
                .centerCrop()
                .error(R.mipmap.user_avatar_default)
                .fallback(R.mipmap.user_avatar_default);
    }

    public static void compressImage(Context context, String imgPath, CompressCallback callback) {
        // The body runs on the io thread chosen by subscribeOn, so the blocking Glide get() calls
        // below stay off the main thread.
        Observable.<String>create(t -> {
            String path = imgPath;
            // The full image is decoded only to read its size; if decodeFile returns null,
            // getWidth throws, and RxJava's create routes that exception to onError.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Picks the longer side: 1400x1000 scales the width to 720, while 1000x1400 or any
            // square image takes the else branch. An image whose longer side is 720 or less skips
            // both branches and its original path is emitted.
            if (width > height) {
                if (width > 720) {
                    try {
                        // The scale is a float quotient, so the ratio is kept. For 1400x1000, i is
                        // about 1.94, so about 720x514 is requested.
                        float i = width / 720f;
                        // get() blocks this io thread until Glide has loaded the bitmap at the
                        // requested size.
                        Bitmap target = Glide.with(context)
                                .asBitmap()
                                .load(path)
                                .submit(720, (int) (height / i))
                                .get();
                        // saveBitmap throws if writing fails, and the error reaches onError.
                        path = saveBitmap(target);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        t.onError(e);
                        path = null;
                    } catch (InterruptedException e) {
                        t.onError(e);
                        path = null;
                    }
                }
            } else {
                if (height > 720) {
                    try {
                        // Mirrors the landscape case: for 900x1600, i is about 2.22, so about
                        // 405x720 is requested.
                        float i = height / 720f;
                        Bitmap target = Glide.with(context)
                                .asBitmap()
                                .load(path)
                                .submit((int) (width / i), 720)
                                .get();
                        path = saveBitmap(target);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        t.onError(e);
                        path = null;
                    } catch (InterruptedException e) {
                        t.onError(e);
                        path = null;
                    }
                }
            }
            // Emits either the untouched input path or the path of the saved file; no onComplete
            // follows, so the callback hears only through onNext or onError.
            t.onNext(path);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the Disposable out so the caller can cancel the job; this runs on
                        // the thread that called compressImage, before the work starts.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String iimgPath) {
                        // Runs on the main thread because of observeOn.
                        callback.onCompressed(iimgPath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are logged and the original path is handed back uncompressed.
                        Logger.logThrowable(t);
                        callback.onCompressed(imgPath);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * onSubscribe comes first, on the calling thread; onCompressed arrives on the main thread with
     * either the compressed file's path or the original path.
     */
    public interface CompressCallback {
        void onSubscribe(Disposable disposable);

        void onCompressed(String imgPath);
    }

    /**
     * One resource serves as the loading, error and null-model image.
     */
    public static RequestOptions placeholderOptions(int resId) {
        return new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .fallback(resId);
    }

    /**
     * placeholder shows while the load runs, error when it fails, and fallback when the model is
     * null.
     */
    public static RequestOptions separatePlaceholderOptions(int loadingRes, int errorRes, int fallbackRes) {
        return new RequestOptions()
                .placeholder(loadingRes)
                .error(errorRes)
                .fallback(fallbackRes);
    }

    public static RequestOptions defaultImageOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .fallback(R.mipmap.bg_default);
    }

    /**
     * Writes a lossless PNG into the shared DCIM directory, so it needs write access there; the
     * quality value has no effect for PNG. Any exception is rethrown unchecked.
     */
    private static String saveBitmap(Bitmap finalBitmap) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // The file name is fourteen digits of local time, down to the second, followed by .png.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        path = path + File.separator + dateFormat.format(new Date()) + ".png";
        String myDir = path;
        try {
            File file = new File(myDir);
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 加载资源的通用函数
     *
     * @param context   上下文对象
     * @param resId     资源ID
     * @param imageView 设置的控件
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        // No options are applied, so Glide's default caching and sizing are used.
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * 加载资源的通用函数
     *
     * @param context   上下文对象
     * @param resId     资源ID
     * @param imageView 设置的控件
     * @param options   配置
     */
    public static void loadResourceWithOptions(Context context, int resId, RequestOptions options, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载Bitmap的通用函数
     *
     * @param context   上下文对象
     * @param bitmap    位图
     * @param imageView 设置的控件
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // Glide's load(Bitmap) uses the in-memory bitmap as given and does not cache it on disk.
        Glide.with(context)
                .load(bitmap)
                .into(imageView);
    }

    /**
     * 加载Bitmap的通用函数
     *
     * @param context   上下文对象
     * @param bitmap    位图
     * @param options   配置
     * @param imageView 设置的控件
     */
    public static void loadBitmapWithOptions(Context context, Bitmap bitmap, RequestOptions options, ImageView imageView) {
        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载对象的通用函数
     *
     * @param context   上下文对象
     * @param model     对象
     * @param imageView 设置的控件
     */
    public static void loadObject(Context context, Object model, ImageView imageView) {
        // Glide chooses a model loader from the runtime type, so a URL String, Uri, File or
        // resource id can be passed here.
        Glide.with(context)
                .load(model)
                .into(imageView);
    }

    /**
     * 加载对象的通用函数
     *
     * @param context   上下文对象
     * @param model     对象
     * @param options   配置
     * @param imageView 设置的控件
     */
    public static void loadObjectWithOptions(Context context, Object model, RequestOptions options, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载对象的通用函数
     *
     * @param context     上下文对象
     * @param model       对象
     * @param options     配置
     * @param imageView   设置的控件
     * @param placeholder 占位图id
     */
    public static void loadObjectWithPlaceholder(
            Context context,
            Object model,
            RequestOptions options,
            ImageView imageView,
            int placeholder
    ) {
        // placeholder is set after apply, so it replaces any placeholder that options carries.
        Glide.with(context)
                .load(model)
                .apply(options)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * 加载url的通用函数
     *
     * @param context   上下文对象
     * @param url       图片URL
     * @param imageView 设置的控件
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded, transformed result
        // in the disk cache.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载url的通用函数
     *
     * @param context   上下文对象
     * @param url       图片URL
     * @param options   配置
     * @param imageView 设置的控件
     */
    public static void loadUrlWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        // apply comes after diskCacheStrategy, so a disk cache strategy set in options replaces
        // ALL.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载url的通用函数
     *
     * @param context     上下文对象
     * @param url         图片URL
     * @param options     配置
     * @param imageView   设置的控件
     * @param placeholder 占位图id
     */
    public static void loadUrlWithPlaceholder(
            Context context,
            String url,
            RequestOptions options,
            ImageView imageView,
            int placeholder
    ) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * 加载url的通用函数
     *
     * @param context   上下文对象
     * @param url       图片URL
     * @param options   配置
     * @param imageView 设置的控件
     * @param width     宽度
     * @param height    高度
     */
    public static void loadUrlWithSize(Context context, String url, RequestOptions options, ImageView imageView, int width, int height) {
        // override fixes the decode size in pixels instead of taking it from the view's measured
        // size.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .override(width, height)
                .into(imageView);
    }

    /**
     * 加载url的通用函数
     *
     * @param context       上下文对象
     * @param url           图片URL
     * @param options       配置
     * @param imageView     设置的控件
     * @param isRoundCorner 是否缩略
     */
    public static void loadUrlWithThumbnail(
            Context context,
            String url,
            RequestOptions options,
            ImageView imageView,
            boolean isRoundCorner
    ) {
        // true only caps the decode at 320x320 pixels; any rounding comes from options.
        if (isRoundCorner) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .override(320, 320)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 用来设置Glide圆角的辅助的方法
     *
     * @param context  上下文对象
     * @param options  配置
     * @param corner   圆角大小
     * @return 带有圆角配置的option
     */
    public static RequestOptions withRoundedCorner(Context context, RequestOptions options, int corner) {
        // transform replaces the earlier centerCrop, and the MultiTransformation crops first and
        // then rounds, so the corners sit on the cropped edges; corner goes through
        // DensityUtils.dpToPx before RoundedCorners gets it.
        return options
                .centerCrop()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(DensityUtils.dpToPx(context, corner))));
    }
    
    /**
     * Unlike the four-argument loadAvatar, this applies avatarOptions, so a null or failed URL
     * shows the default avatar.
     */
    public static void loadAvatar(Context context, String url, ImageView avatar) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(avatarOptions())
                .into(avatar);
    }

    // 以下是页面中使用的其它名称，与上面的函数相同

    public static RequestOptions getDefaultOptions() {
        return defaultImageOptions();
    }

    public static RequestOptions goodsImageOptions() {
        return defaultImageOptions();
    }

    public static RequestOptions articleImageOptions() {
        return defaultImageOptions();
    }

    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void load(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void display(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void displayImage(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadAvatarWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        // Only the passed options apply; avatarOptions is not added.
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadImageBytes(Context context, byte[] bytes, RequestOptions options, ImageView imageView) {
        // The array is passed as an Object, so Glide's load(Object) runs instead of its byte[]
        // overload; the loader is still chosen from the runtime type.
        loadObjectWithOptions(context, bytes, options, imageView);
    }

    public static void loadBytes(Context context, byte[] bytes, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, bytes, options, imageView);
    }

    public static void loadBytesWithOptions(Context context, byte[] bytes, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, bytes, options, imageView);
    }

    public static void showBitmap(Context context, Bitmap bitmap, RequestOptions options, ImageView imageView) {
        loadBitmapWithOptions(context, bitmap, options, imageView);
    }

    public static void loadResWithOptions(Context context, int resId, RequestOptions options, ImageView imageView) {
        loadResourceWithOptions(context, resId, options, imageView);
    }

    public static void compress(Context context, String imgPath, CompressCallback callback) {
        compressImage(context, imgPath, callback);
    }

    public static void loadUrl(Context context, String url, RequestOptions options, ImageView imageView) {
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadResource(Context context, String url, RequestOptions options, ImageView imageView) {
        // Takes a URL String, not a resource id; the String second argument selects this overload,
        // which loads like loadUrlWithOptions.
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadAvatar(Context context, String url, RequestOptions options, ImageView imageView) {
        // Does not add avatarOptions, unlike the three-argument loadAvatar; the placeholders come
        // only from options.
        loadUrlWithOptions(context, url, options, imageView);
    }

    public static void loadObject(Context context, Object model, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, model, options, imageView);
    }

    /**
     * @param size 解码尺寸（宽高相同），Integer.MIN_VALUE 即 Target.SIZE_ORIGINAL 表示原图尺寸
     */
    public static void loadImage(Context context, Object model, RequestOptions options, ImageView imageView, int size) {
        // override(size) sets width and height to the same value, and no disk cache strategy is
        // set here, unlike the URL loaders.
        Glide.with(context)
                .load(model)
                .apply(options)
                .override(size)
                .into(imageView);
    }

    public static void loadUrlWithOptions(Context context, String url, RequestOptions options, ImageView imageView, int size) {
        // Shares its name with the four-argument URL loader, but passing size sends the URL
        // through loadImage without DiskCacheStrategy.ALL.
        loadImage(context, url, options, imageView, size);
    }
}
