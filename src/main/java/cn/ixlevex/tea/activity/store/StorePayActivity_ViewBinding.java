/*
 * Connects StorePayActivity's fields to views from the layout, and routes clicks on the three
 * payment rows to selectPayType and on the pay button to pay. The four private view fields exist
 * only so unbind can remove those click listeners. unbind also nulls every bound field and may be
 * called only once.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.allen.library.SuperTextView;

public class StorePayActivity_ViewBinding implements Unbinder {

    private StorePayActivity target;

    /**
     * Kept so unbind can detach the listeners set in the constructor.
     */
    private View alipayView;
    private View wechatView;
    private View cardView;
    private View payButton;

    @UiThread
    public StorePayActivity_ViewBinding(StorePayActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePayActivity_ViewBinding(StorePayActivity target, View source) {
        this.target = target;

        target.mPayFixedLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_money_fixed, "field 'mPayFixedLayout'", LinearLayout.class);
        target.mPayEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_money_edit, "field 'mPayEditLayout'", LinearLayout.class);

        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is a SuperTextView. The description text is what the exception reports if the
        // id is absent or the type differs.
        View view = Utils.findRequiredView(source, R.id.stv_pay_alipay, "field 'mAlipayView' and method 'selectPayType'");
        target.mAlipayView = Utils.castView(view, R.id.stv_pay_alipay, "field 'mAlipayView'", SuperTextView.class);
        alipayView = view;

        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run;
        // that step is posted to the main thread after each handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPayType(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_pay_wechat, "field 'mWechatView' and method 'selectPayType'");
        target.mWechatView = Utils.castView(view, R.id.stv_pay_wechat, "field 'mWechatView'", SuperTextView.class);
        wechatView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPayType(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_pay_card, "field 'mCardView' and method 'selectPayType'");
        target.mCardView = Utils.castView(view, R.id.stv_pay_card, "field 'mCardView'", SuperTextView.class);
        cardView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPayType(view);
            }
        });

        target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'mMoneyEt'", EditText.class);
        target.mMoneyHintTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_hint, "field 'mMoneyHintTv'", TextView.class);
        target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mPayMoney'", TextView.class);

        // The pay button has no field, so only its listener is bound; its clicks call pay(), which
        // can start a payment request.
        view = Utils.findRequiredView(source, R.id.tv_store_pay, "method 'pay'");
        payButton = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        StorePayActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind hits the exception above instead of nulling
        // the fields again.
        this.target = null;

        target.mPayFixedLayout = null;
        target.mPayEditLayout = null;

        target.mAlipayView = null;
        target.mWechatView = null;
        target.mCardView = null;

        target.mMoneyEt = null;
        target.mMoneyHintTv = null;
        target.mPayMoney = null;

        // Removing the listeners drops the anonymous instances, which still reference the activity
        // through target.
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        payButton.setOnClickListener(null);
        payButton = null;
    }
}
