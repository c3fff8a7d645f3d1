/*
 * Shows a full-width sheet pinned to the bottom with album, camera and OK buttons, kept as one
 * shared instance until the owning activity stops. The first getInstance call builds the dialog:
 * it inflates the layout, binds views through ButterKnife and registers the dialog on the activity
 * lifecycle. ON_STOP cancels the dialog and clears the shared instance, so the next call builds a
 * fresh one. Every button tap closes the dialog, and only album or camera taps reach the listener.
 */
package cn.ixlevex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;

/**
 * 选择图片弹出框
 */
public class ImagePickerDialog extends Dialog implements LifecycleObserver {

    /**
     * Null until the first getInstance call, and null again after ON_STOP.
     */
    private static ImagePickerDialog instance;

    private final View rootView;

    private OnPickerClickListener listener;

    private Context context;

    @BindView(R.id.tv_dialog_ok)
    TextView mOkBtn;

    /**
     * The context must be a ComponentActivity or the cast fails. Views are bound here, before
     * onCreate, so mOkBtn can be used as soon as getInstance returns.
     */
    private ImagePickerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_img_picker, null, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The context is used only when no instance exists; while one does, a different context passed
     * here is ignored.
     */
    public static ImagePickerDialog getInstance(Context context) {
        if (instance == null) {
            instance = new ImagePickerDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * 设置点击监听
     */
    public void setListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_dialog_ok, R.id.tv_dialog_album, R.id.tv_dialog_camera})
    public void dialogCancer(View view) {
        // Cancelling first closes the dialog even with no listener set; an OK tap ends here.
        cancel();
        if (view.getId() == R.id.tv_dialog_album ||
                view.getId() == R.id.tv_dialog_camera) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = ImagePickerDialog.this.getWindow();
        WindowManager.LayoutParams lp = ImagePickerDialog.this.getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so it replaces the default dialog frame and only
        // the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Dims the screen behind the dialog halfway.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 回调
     */
    public interface OnPickerClickListener {
        public void onClick(View view);
    }

}
