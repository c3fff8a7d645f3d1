/*
 * Wires Relationship2Activity to its layout. The constructor looks up the app bar and toolbar by
 * id into the activity's fields and attaches debounced click listeners that forward to back and
 * toMessage. It keeps the two clicked views so that unbind can later detach their listeners and
 * drop every reference it set.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.google.android.material.appbar.AppBarLayout;

public class Relationship2Activity_ViewBinding implements Unbinder {
    private Relationship2Activity target;

    private View viewBack;

    private View viewMessage;

    @UiThread
    public Relationship2Activity_ViewBinding(Relationship2Activity target) {
        // Uses the window's decor view as the search root, so any view in the activity can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Relationship2Activity_ViewBinding(final Relationship2Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with a message naming the field or method, when the id is
        // missing or the view has the wrong type.
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.abl_appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so back and
        // toMessage are not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg, "method 'toMessage'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMessage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Relationship2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call reaches the exception above.
        this.target = null;

        target.mAppbar = null;
        target.mTitleBar = null;

        // Removing the listeners drops the anonymous classes, and with them their hold on the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
