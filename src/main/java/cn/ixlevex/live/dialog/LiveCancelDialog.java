/*
 * Shows a centred dialog with an avatar, a username and confirm and cancel buttons, shared as one
 * instance until the owning activity stops. It inflates the same layout as LiveFinishDialog. Views
 * are bound in the constructor, so callers can set the username and load the avatar straight after
 * getInstance. Both buttons report to one listener with this dialog and the tapped view. The
 * dialog never closes itself on a tap; that is left to the listener.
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

public class LiveCancelDialog extends Dialog implements LifecycleObserver {

    private static LiveCancelDialog instance;

    private final View rootView;

    private Context context;

    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_tip)
    TextView mTipTv;

    private OnCancelClickListener listener;

    /**
     * The context must be a ComponentActivity or the cast fails; it is also kept for avatar
     * loading.
     */
    private LiveCancelDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_live_finish, null, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Returns the existing dialog if there is one, ignoring the context passed in.
     */
    public static LiveCancelDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LiveCancelDialog(context);
        }
        return instance;
    }

    /**
     * Runs when the activity stops, not only when it is destroyed, so the dialog is dropped
     * whenever the activity leaves the screen. cancel fires any cancel listener before dismissing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.d("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * Goes through ImageLoader with the avatar options and the context stored at construction.
     */
    public void loadAvatar(String url) {
        ImageLoader.loadImage(context, url, ImageLoader.avatarOptions(), mAvatarView);
    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_cancel_btn})
    public void btnClick(View view) {
        // The dialog passed on is this dialog, even after ON_STOP has cleared the static instance.
        if (listener != null)
            listener.onButtonClick(this, view);
    }

    public void setListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    public void setUsername(String username) {
        mUsernameTv.setText(username);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = LiveCancelDialog.this.getWindow();
        WindowManager.LayoutParams lp = LiveCancelDialog.this.getWindow().getAttributes();
        // The empty drawable removes the default frame, and 0.5 dims what lies behind the dialog
        // halfway.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    public interface OnCancelClickListener {
        void onButtonClick(Dialog dialog, View view);
    }

}
