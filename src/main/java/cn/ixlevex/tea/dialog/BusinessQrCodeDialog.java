/*
 * Centered dialog that shows a QR-code bitmap in a full-width image and cancels when that image is
 * tapped. The activity's ON_STOP cancels the dialog and empties the shared slot only if the slot
 * still holds this dialog. setQrCode hands the bitmap and the bound ImageView to ImageLoader.
 * Because that view exists from construction, setQrCode may be called before show.
 */
package cn.ixlevex.tea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

/**
 * 用来显示二维码的弹框
 */
public class BusinessQrCodeDialog extends Dialog implements LifecycleObserver {
    /**
     * Shared instance per context. It is replaced when another context asks, and its owner's ON_STOP clears it.
     */
    private static BusinessQrCodeDialog instance;
    /**
     * The same view is also the click target; binding sets both this field and the imgClick
     * handler.
     */
    @BindView(R.id.iv_dialog_bg)
    ImageView mShareImgView;

    public static BusinessQrCodeDialog getInstance(Context context) {
        // Reads the stored dialog's context field, declared below. A different context object
        // replaces the dialog without cancelling the old one.
        if (instance == null || instance.context != context) {
            instance = new BusinessQrCodeDialog(context);
        }
        return instance;
    }

    private Context context;
    private final View contentView;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        cancel();
        // Clears the slot only if a newer context has not already replaced this dialog.
        if (instance == this) {
            instance = null;
        }
    }

    private BusinessQrCodeDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_business_qr_code, null, false);
        // Must follow inflation, because the binder looks up iv_dialog_bg in contentView and
        // throws if it is missing.
        ButterKnife.bind(this, contentView);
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
        // Gravity and size are set through the attributes: centered, full width and content
        // height.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void setQrCode(Bitmap bitmap) {
        // mShareImgView is assigned by the constructor's binding, so this works before the first
        // show.
        ImageLoader.showBitmap(context, bitmap, ImageLoader.defaultImageOptions(), mShareImgView);
    }

    @OnClick(R.id.iv_dialog_bg)
    public void imgClick() {
        // Uses cancel rather than dismiss, so a cancel listener, if one is set, also runs.
        cancel();
    }
}
