/*
 * Shows a centred end-of-live dialog with an avatar, a username and confirm and cancel buttons,
 * shared as one instance until the owning activity stops. Views are bound in the constructor, so
 * setUsername and loadAvatar work straight after getInstance, before show. Each button maps to its
 * own listener callback and closes the dialog before calling it. ON_STOP cancels the shared dialog
 * and clears it, so a later getInstance builds a new one with the current context.
 */
package cn.ixlevex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishDialog extends Dialog implements LifecycleObserver {

    private static LiveFinishDialog instance;

    private final View rootView;

    private Context context;

    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_tip)
    TextView mTipTv;

    private OnFinishClickListener listener;

    /**
     * The context must be a ComponentActivity or the cast fails; it is kept for avatar loading.
     */
    private LiveFinishDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_live_finish, null, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * An existing instance is returned unchanged, and the context passed here is then ignored.
     */
    public static LiveFinishDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LiveFinishDialog(context);
        }
        return instance;
    }

    /**
     * Fires on every stop of the observed activity, so the dialog does not survive the activity
     * going to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.d("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    public void loadAvatar(String url) {
        ImageLoader.loadImage(context, url, ImageLoader.avatarOptions(), mAvatarView);
    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_cancel_btn})
    public void btnClick(View view) {
        // Chooses by view id: confirm leads to onConfirm and cancel to onCancel. Other ids match
        // no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_confirm_btn:
                // With no listener set, a tap does nothing and the dialog stays open. dismiss runs
                // before the callback and, unlike cancel, does not fire a cancel listener.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel_btn:
                if (listener != null) {
                    dismiss();
                    listener.onCancel();
                }
                break;
        }
    }

    public void setListener(OnFinishClickListener listener) {
        this.listener = listener;
    }

    public void setUsername(String username) {
        mUsernameTv.setText(username);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = LiveFinishDialog.this.getWindow();
        WindowManager.LayoutParams lp = LiveFinishDialog.this.getWindow().getAttributes();
        // The empty drawable removes the default dialog frame, and 0.5 dims the screen behind
        // halfway.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    public interface OnFinishClickListener {
        void onConfirm();

        void onCancel();
    }

}
