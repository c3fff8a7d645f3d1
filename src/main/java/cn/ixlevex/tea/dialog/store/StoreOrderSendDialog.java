/*
 * Shows a plain centred dialog with one send action that is reported to a SendActionListener.
 * getInstance keeps one instance in a static field. The constructor inflates the layout and binds
 * the tv_send click to send, and onCreate attaches that content and sizes the window. When the
 * hosting activity stops, the cached dialog is cancelled and cleared, so the next getInstance
 * builds a new one.
 */
package cn.ixlevex.tea.dialog.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;

public class StoreOrderSendDialog extends Dialog implements LifecycleObserver {

    private static StoreOrderSendDialog instance;

    private Context context;

    private final View contentView;
    private SendActionListener listener;

    /**
     * The context must be a ComponentActivity or the cast throws ClassCastException; the dialog
     * observes that activity's lifecycle for ON_STOP.
     */
    private StoreOrderSendDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) (context)).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_order_send, null, false);
        ButterKnife.bind(this, contentView);
    }

    public static StoreOrderSendDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreOrderSendDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        // Cancels the static instance and clears the field so later calls start from a new dialog.
        if (null != instance) {
            instance.cancel();
            instance = null;
        }
    }

    public void setListener(SendActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // drawing shows over a half-strength dim.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        params.gravity = Gravity.CENTER;
        // The window gets a fixed size from DensityUtils.dp2px applied to 335 and 323 and is
        // centred.
        params.width = DensityUtils.dp2px(context, 335.0F);
        params.height = DensityUtils.dp2px(context, 323.0F);
        dialogWindow.setAttributes(params);
    }

    @OnClick(R.id.tv_send)
    public void send(View view) {
        // With no listener set, the tap is ignored and the dialog stays open.
        if (null != listener) {
            listener.onSend(view);
        }
    }

    public interface SendActionListener {
        void onSend(View view);
    }

}
