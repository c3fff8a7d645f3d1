/*
 * Binds StorePaySuccessActivity's tip text view and back button by view id, and undoes both in
 * unbind. The one-argument constructor binds against the activity's decor view. unbind may run
 * only once.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ixlevex.tea.R;

public class StorePaySuccessActivity_ViewBinding implements Unbinder {
    private StorePaySuccessActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View ivSuccessBackView;

    @UiThread
    public StorePaySuccessActivity_ViewBinding(StorePaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePaySuccessActivity_ViewBinding(final StorePaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'mTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_success_back, "method 'back'");
        ivSuccessBackView = view;
        // The debouncing listener filters rapid repeat taps, so back is not triggered several
        // times by one burst of clicks.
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
        StorePaySuccessActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching fields that
        // are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipTv = null;

        ivSuccessBackView.setOnClickListener(null);
        ivSuccessBackView = null;
    }
}
