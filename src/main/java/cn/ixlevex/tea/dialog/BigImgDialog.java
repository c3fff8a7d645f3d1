/*
 * Full-screen, zoomable image viewer kept as one shared dialog per activity. getInstance builds a
 * new dialog bound to the asking activity's lifecycle whenever the stored one belongs to another
 * context. load passes any image source to ImageLoader for the PhotoView, and showImage loads and
 * then shows. A tap on the photo dismisses the dialog. On ON_STOP the dialog cancels itself and
 * empties the slot only if the slot still holds it.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

import com.github.chrisbanes.photoview.PhotoView;

public class BigImgDialog extends Dialog implements LifecycleObserver {

    private static BigImgDialog instance;
    private Context context;
    private final View contentView;
    private final PhotoView photoView;

    /**
     * Shared instance per context. It is replaced when another context asks, and its owner's ON_STOP clears it.
     */
    public static BigImgDialog getInstance(Context context) {
        // Contexts are compared by reference, so two different wrapper objects around one activity
        // count as different contexts.
        if (instance == null || instance.context != context) {
            instance = new BigImgDialog(context);
        }
        return instance;
    }

    private BigImgDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_big_img, null, false);
        photoView = contentView.findViewById(R.id.pv_big_img);
        // Lets the user zoom up to 100 times the base scale.
        photoView.setMaximumScale(100f);
        // Uses dismiss, not cancel, so a cancel listener does not run on a tap.
        photoView.setOnClickListener(this::dismissOnClick);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        cancel();
        // A newer context may already have replaced the shared dialog; the slot is cleared only
        // when it still points here, so that newer dialog is kept.
        if (instance == this) {
            instance = null;
        }
    }

    public BigImgDialog load(Object any) {
        ImageLoader.loadImage(context, any, ImageLoader.defaultImageOptions(), photoView, Integer.MIN_VALUE);
        return this;
    }

    public void showImage(Object any) {
        load(any);
        // load works before the first show, because photoView is inflated in the constructor and
        // not in onCreate.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        layoutParams.dimAmount = .5f;
        window.setAttributes(layoutParams);
        // Both dimensions match the parent, so the viewer covers the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
