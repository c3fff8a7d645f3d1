/*
 * Finds the withdrawal screen's amount field and button under a root view, assigns them to the
 * activity, and routes debounced button clicks to withdraw. unbind clears the fields and the
 * listener and may be called only once; a second call throws.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class RedWithdrawActivity_ViewBinding implements Unbinder {
    private RedWithdrawActivity target;

    private View withdrawView;

    @UiThread
    public RedWithdrawActivity_ViewBinding(RedWithdrawActivity target) {
        // Looks up views under the activity's decor view, so its content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedWithdrawActivity_ViewBinding(final RedWithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.mWithdrawCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mWithdrawCountEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "field 'mWithdrawBtn' and method 'withdraw'");
        target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
        // Kept so unbind can detach the click listener.
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWithdrawCountEt = null;
        target.mWithdrawBtn = null;

        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
