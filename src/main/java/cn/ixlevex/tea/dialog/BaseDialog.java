/*
 * Shared base for the package's dialogs. The constructor inflates the given layout into
 * contentView right away, so subclasses can look up views and wire listeners in their own
 * constructors. onCreate later installs that view and styles the window.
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

import androidx.annotation.NonNull;

/**
 * 本包弹框的公共部分：无标题、透明背景、半透明遮罩、宽度铺满，按给定 gravity 显示
 */
abstract class BaseDialog extends Dialog {

    protected final View contentView;
    private final int gravity;

    BaseDialog(@NonNull Context context, int layoutId, int gravity) {
        super(context);
        this.gravity = gravity;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // An empty BitmapDrawable makes the window background transparent, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        layoutParams.dimAmount = .5f;
        window.setAttributes(layoutParams);
        window.setGravity(gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
