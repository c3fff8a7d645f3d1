/*
 * Provides one shared loader that downloads and decodes an image off the main thread on
 * ThreadUtils' IO pool. doInBackground opens the URL stream and decodes it. onSuccess then runs on
 * the main thread and forwards the bitmap only when decoding produced one.
 */
package live.room;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

/**
 * 在 IO 线程按 URL 下载并解码图片，成功后在主线程交给回调；下载失败或解不出图片时不回调
 */
public class BitmapLoader {

    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(String url, Consumer<Bitmap> callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                // try-with-resources closes the stream even when opening the connection succeeds
                // but decoding throws.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.accept(bitmap);
                }
            }
        });
    }
}
