/*
 * Binds MyLiveActivity's back view to its back method with a debounced click listener, and
 * detaches that listener on unbind.
 */
package cn.ixlevex.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class MyLiveActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected and rejected.
     */
    private MyLiveActivity target;

    private View backView;

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target) {
        // The decor view is the root of the whole window, so iv_back must already be inflated into
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveActivity_ViewBinding(final MyLiveActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming 'back' if the layout has no iv_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveActivity target = this.target;
        // A second unbind throws instead of dereferencing the already-cleared backView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listener drops the captured activity reference held by the view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
