/*
 * Finds WithdrawActivity's views under a root view, assigns them to its fields, and attaches click
 * handlers that call withdraw and selectCards; unbind reverses all of this. The one-argument
 * constructor uses the window's decor view as the root. The description strings name the field or
 * method in the error raised when a view is missing or has another type.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class WithdrawActivity_ViewBinding implements Unbinder {

    private WithdrawActivity activity;
    /**
     * The clicked views are kept so unbind can detach the listeners set on them.
     */
    private View withdrawBtnView;
    private View cardBtnView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity withdrawActivity) {
        this(withdrawActivity, withdrawActivity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity activity, View view) {
        this.activity = activity;
        activity.mCurrentCommissionTv = Utils.findRequiredViewAsType(view,
                R.id.tv_withdraw_amount, "field 'mCurrentCommissionTv'", TextView.class);
        activity.mWithdrawWayGroup = Utils.findRequiredViewAsType(view,
                R.id.rg_withdraw_way_group, "field 'mWithdrawWayGroup'", RadioGroup.class);
        activity.mCountEt = Utils.findRequiredViewAsType(view,
                R.id.et_withdraw_count, "field 'mCountEt'", EditText.class);
        activity.mRemainingTv = Utils.findRequiredViewAsType(view,
                R.id.tv_withdraw_remaining, "field 'mRemainingTv'", TextView.class);
        View btnView;
        btnView = Utils.findRequiredView(view,
                R.id.tv_withdraw_get_btn, "field 'mWithdrawBtn' and method 'withdraw'");
        activity.mWithdrawBtn = Utils.castView(btnView,
                R.id.tv_withdraw_get_btn, "field 'mWithdrawBtn'", TextView.class);
        withdrawBtnView = btnView;
        // DebouncingOnClickListener ignores a further click until the current one has been
        // handled.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.withdraw();
            }
        });
        // The card radio button gets only a click handler and no field; the RadioGroup listener
        // set in the activity still receives its check changes.
        btnView = Utils.findRequiredView(view,
                R.id.rb_withdraw_card, "method 'selectCards'");
        cardBtnView = btnView;
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectCards();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity activity = this.activity;
        // A second unbind throws, because activity is set to null by the first one.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mCurrentCommissionTv = null;
        activity.mWithdrawWayGroup = null;
        activity.mCountEt = null;
        activity.mRemainingTv = null;
        activity.mWithdrawBtn = null;
        withdrawBtnView.setOnClickListener(null);
        withdrawBtnView = null;
        cardBtnView.setOnClickListener(null);
        cardBtnView = null;
    }
}
