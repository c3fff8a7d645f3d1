/*
 * Bottom sheet that hosts any caller-supplied view inside a FrameLayout container. One shared
 * dialog and its activity context are tracked in static fields. getInstance builds a new dialog
 * when none exists or when the argument is not equal to the stored context, and building a dialog
 * overwrites that stored context. Unlike the other dialogs here, it cancels and clears itself on
 * ON_DESTROY rather than ON_STOP. setDialogContent swaps the container's child and returns the
 * dialog for chaining.
 */
package cn.ixlevex.tea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.Logger;

public class BottomNormalDialog extends Dialog implements LifecycleObserver {

    private static BottomNormalDialog instance;
    /**
     * Static; holds the context of the most recently built dialog until that activity is destroyed.
     */
    private static Context context;
    @BindView(R.id.fl_dialog_container)
    FrameLayout mDialogContainer;
    private final View contentView;

    public static BottomNormalDialog getInstance(Context context) {
        // On the first call this branch sets the static context to the argument, so the equality
        // check below passes and no second dialog is built.
        if (instance == null) {
            instance = new BottomNormalDialog(context);
        }
        // Calls equals on the argument, so a null context throws here.
        if (!context.equals(BottomNormalDialog.context)) {
            instance = new BottomNormalDialog(context);
        }
        return instance;
    }

    private BottomNormalDialog(@NonNull Context context) {
        super(context);
        BottomNormalDialog.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = View.inflate(context, R.layout.dialog_bottom_normal, null);
        // Fills mDialogContainer, which setDialogContent relies on.
        ButterKnife.bind(this, contentView);
    }

    public BottomNormalDialog setDialogContent(View dialogContent) {
        // Clears the previous child so that only one content view is shown. A view that already
        // has another parent makes addView throw.
        mDialogContainer.removeAllViews();
        mDialogContainer.addView(dialogContent);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        // Reads the static context, which belongs to the most recently built dialog and not
        // necessarily to this one, and casts it to Activity.
        Logger.logInfo("activity onStop " + (context == null ? "" : ((Activity) context).getClass().getSimpleName()));
        cancel();
        // Only the dialog still in the slot clears both statics, so a newer activity's dialog and
        // context are left alone.
        if (instance == this) {
            instance = null;
            context = null;
        }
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
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
