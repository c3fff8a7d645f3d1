/*
 * Shows a full-width text input sheet at the bottom of the screen with a send button, shared as
 * one instance until the owning activity stops. A send tap hands the typed text to the listener
 * and leaves both the dialog and the text in place. Callers empty the field through clearInput.
 * ON_STOP cancels the shared dialog and clears it, so the next getInstance builds a new one.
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
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;

public class LiveMsgSendDialog extends Dialog implements LifecycleObserver {

    private static LiveMsgSendDialog instance;

    private final View rootView;

    @BindView(R.id.et_live_msg_input)
    EditText mMsgEt;

    private OnSendClickListener listener;

    private Context context;

    /**
     * The context must be a ComponentActivity or the cast fails. mMsgEt is bound here, so
     * clearInput works before show.
     */
    private LiveMsgSendDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_send, null, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Returns the existing dialog when one is set, ignoring the context given.
     */
    public static LiveMsgSendDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LiveMsgSendDialog(context);
        }
        return instance;
    }

    public void clearInput() {
        // sendMsg never empties the field, so this is the only step here that does.
        mMsgEt.setText("");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        // Runs on every stop of the activity, not only on its destruction, so typed text is lost
        // with the dropped dialog.
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * 设置点击监听
     */
    public void setListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = LiveMsgSendDialog.this.getWindow();
        WindowManager.LayoutParams lp = LiveMsgSendDialog.this.getWindow().getAttributes();
        // The empty drawable drops the default frame, and 0.5 half-dims the screen behind.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        // Bottom gravity with a full-width, content-high layout pins the input to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.tv_dialog_send)
    public void sendMsg(View view) {
        // With no listener set, a tap does nothing. Otherwise the text goes out exactly as typed,
        // even when it is empty.
        if (listener != null) {
            String msg = mMsgEt.getText().toString();
            listener.onSend(msg);
        }
    }

    public interface OnSendClickListener {
        void onSend(String msg);
    }

}
