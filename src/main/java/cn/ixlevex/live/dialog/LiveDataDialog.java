/*
 * Shows the live session's statistics in a Material bottom sheet: avatar, username, visitors,
 * messages, order money and order count, plus a button that closes it. It is one shared instance,
 * built on the first getInstance call and cancelled and cleared when the activity stops. bindData
 * fills every view from one VideoData at once, and it can run before show because views are bound
 * in the constructor. onCreate sets the content, clears the sheet container's background and
 * stretches the window to full width.
 */
package cn.ixlevex.live.dialog;

import android.content.Context;
import android.os.Bundle;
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

import cn.ixlevex.live.bean.VideoData;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveDataDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * Null until the first getInstance call and again after ON_STOP; while set, getInstance
     * ignores new contexts.
     */
    private static LiveDataDialog instance;
    private Context context;
    /**
     * Inflated once in the constructor and handed to setContentView in onCreate.
     */
    private View rootView;

    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;
    @BindView(R.id.tv_live_msg_count)
    TextView mMsgCountTv;
    @BindView(R.id.tv_live_money_count)
    TextView mMoneyCountTv;
    @BindView(R.id.tv_live_order_count)
    TextView mOrderCountTv;

    /**
     * The context must be a ComponentActivity or the cast fails.
     */
    private LiveDataDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_live_data, null, false);
        ButterKnife.bind(this, rootView);
    }

    public static LiveDataDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LiveDataDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.d("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * data must not be null, since every line dereferences it.
     */
    public void bindData(VideoData data) {
        mUsernameTv.setText(data.getUsername());
        ImageLoader.loadImage(context, data.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
        // Appending to an empty string turns each value into text. For an int, this stops setText
        // from reading the number as a string resource id.
        mMoneyCountTv.setText(data.getOrderMoney() + "");
        mMsgCountTv.setText(data.getNumberMessage() + "");
        mOrderCountTv.setText(data.getNumberOrder() + "");
        mUserCountTv.setText(data.getNumberVisitors() + "");
    }

    @OnClick(R.id.tv_live_share_cancel)
    public void cancelClick() {
        // cancel fires any cancel listener and then dismisses; the shared instance stays set.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        // Finds the Material bottom-sheet container by its library id; it exists only once
        // setContentView has run.
        View v =
                LiveDataDialog.this.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (v !=
                null) {
            // A transparent container lets the inflated layout's own background show instead of
            // the sheet's default one. If the container is missing, this step is skipped.
            v.setBackgroundColor(LiveDataDialog.this.getContext().getResources().getColor(android.R.color.transparent));
        }
        Window window = LiveDataDialog.this.getWindow();
        WindowManager.LayoutParams lp = LiveDataDialog.this.getWindow().getAttributes();
        // Matches the screen width instead of the default dialog width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

}
