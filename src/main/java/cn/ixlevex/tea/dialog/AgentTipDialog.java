/*
 * Shows a single shared dialog built from the agent-tip layout, stretched to screen width with its
 * height sized to content, over a half-dimmed backdrop. getInstance builds it on the first call
 * and returns that same object until the owning activity's ON_STOP cancels it and empties the
 * static slot. Tapping the background image cancels it as well. The context must be a
 * ComponentActivity, because the constructor casts it to register the dialog as an observer of
 * that activity's lifecycle.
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
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.Logger;

/**
 * 代理提示弹框
 */
public class AgentTipDialog extends Dialog implements LifecycleObserver {

    /**
     * Only activityDestroy resets this field, so until then a call with another context still gets
     * this same object.
     */
    private static AgentTipDialog instance;
    private Context context;
    private final View contentView;

    public static AgentTipDialog getInstance(Context context) {
        if (instance == null) {
            instance = new AgentTipDialog(context);
        }
        return instance;
    }

    private AgentTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agent_tip, null, false);
        // Wires the iv_dialog_bg click to doCancel; the binder throws if that view is missing from
        // the inflated layout.
        ButterKnife.bind(this, contentView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        // Checks the static slot rather than this, so whichever dialog sits there is cancelled and
        // the slot is cleared.
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.iv_dialog_bg)
    public void doCancel() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A drawable without a bitmap draws nothing, so the window's default background is
        // replaced by an empty one.
        window.setBackgroundDrawable(new BitmapDrawable());
        layoutParams.dimAmount = .5f;
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
