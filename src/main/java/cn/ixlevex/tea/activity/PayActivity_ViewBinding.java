/*
 * Binds PayActivity's views and handlers through ButterKnife. The constructor fills thirty
 * activity fields, some by a plain typed lookup and some by a lookup plus cast for views that also
 * get a listener. It attaches debounced click listeners to ten views and a checked-change listener
 * to the insurance checkbox. Each listener-bearing view is also kept in a field of this class.
 * unbind nulls the activity fields, detaches every listener through those fields and then clears
 * them. Binding needs the layout already set, and unbind may run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.PayItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private PayActivity target;
    /**
     * Each view that got a listener is kept here so unbind can detach it; the activity's fields
     * can't be used for that, since rl_pay_invoice has no activity field and unbind nulls the
     * activity fields before the listeners are removed.
     */
    private View pivPayModeWechatView;
    private View pivPayModeAlipayView;
    private View pivPayModeCardView;
    private View pivPayCouponsView;
    private View rlPayInvoiceView;
    private View tvPayBtnView;
    private View clPayUserInfoView;
    private View llPayStoreView;
    private View tvPayExpressView;
    private View tvPayExpressInsuranceView;
    private View cbPayExpressInsuranceView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the decor view as the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // Views the activity only reads or updates are looked up with findRequiredViewAsType; a
        // missing id or wrong type throws IllegalStateException at construction, with the quoted
        // field name in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mRedPacketView = Utils.findRequiredViewAsType(source, R.id.piv_pay_red, "field 'mRedPacketView'", PayItemView.class);
        target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mPayPriceTv'", TextView.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_pay_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price_all, "field 'mPriceAllTv'", TextView.class);
        target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_freight, "field 'mFreightTv'", TextView.class);
        target.mRealPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price_real, "field 'mRealPriceTv'", TextView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_num, "field 'mOrderNumTv'", TextView.class);
        target.mDefaultAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_user_address, "field 'mDefaultAddressTv'", TextView.class);
        target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_store_address, "field 'mStoreAddressTv'", TextView.class);
        target.mPayMsgEt = Utils.findRequiredViewAsType(source, R.id.et_pay_msg, "field 'mPayMsgEt'", EditText.class);
        target.mInvoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_invoice, "field 'mInvoiceTv'", TextView.class);
        target.mCouponsLine = Utils.findRequiredViewAsType(source, R.id.line_coupons, "field 'mCouponsLine'", View.class);
        target.mPayPreferenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_preference, "field 'mPayPreferenceLayout'", LinearLayout.class);
        target.mPayWayLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'mPayWayLayout'", LinearLayout.class);
        target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_user_info, "field 'mUserInfoTv'", TextView.class);
        target.mPayStoreItemView = Utils.findRequiredViewAsType(source, R.id.ll_pay_store_layout, "field 'mPayStoreItemView'", LinearLayout.class);
        target.mPayStoreTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_store, "field 'mPayStoreTv'", TextView.class);
        target.mPickUpTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_pickup_type, "field 'mPickUpTypeRg'", RadioGroup.class);
        target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_express, "field 'mExpressLayout'", LinearLayout.class);
        // Views that are both a field and a click target are fetched once with findRequiredView,
        // then castView checks the type; the description names both the field and the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.piv_pay_mode_wechat, "field 'mWechatPayItem' and method 'wechatPayChecked'");
        target.mWechatPayItem = Utils.castView(view, R.id.piv_pay_mode_wechat, "field 'mWechatPayItem'", PayItemView.class);
        pivPayModeWechatView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until
        // its re-enable post runs on the main thread, so a quick double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The three pay-mode items pass the tapped view to their handlers; the other click
                // handlers here take no argument.
                target.wechatPayChecked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_pay_mode_alipay, "field 'mAlipayItem' and method 'alipayChecked'");
        target.mAlipayItem = Utils.castView(view, R.id.piv_pay_mode_alipay, "field 'mAlipayItem'", PayItemView.class);
        pivPayModeAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.alipayChecked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_pay_mode_card, "field 'mCardPayItem' and method 'cardPayChecked'");
        target.mCardPayItem = Utils.castView(view, R.id.piv_pay_mode_card, "field 'mCardPayItem'", PayItemView.class);
        pivPayModeCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardPayChecked(v);
            }
        });
        // The coupons item opens the coupon choice on tap and is also stored as mCouponsView for
        // display.
        view = Utils.findRequiredView(source, R.id.piv_pay_coupons, "field 'mCouponsView' and method 'choiceCoupons'");
        target.mCouponsView = Utils.castView(view, R.id.piv_pay_coupons, "field 'mCouponsView'", PayItemView.class);
        pivPayCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceCoupons();
            }
        });
        // The invoice row gets a handler but no field; mInvoiceTv bound above is a different id,
        // tv_pay_invoice.
        view = Utils.findRequiredView(source, R.id.rl_pay_invoice, "method 'needInvoice'");
        rlPayInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.needInvoice();
            }
        });
        // The pay button reaches doPay only through the debouncing listener, so two taps within
        // the debounce window give one doPay call.
        view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'mPayBtn' and method 'doPay'");
        target.mPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'mPayBtn'", TextView.class);
        tvPayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doPay();
            }
        });
        // The address block and the store row both carry a field and a no-argument handler:
        // choiceAddress for cl_pay_user_info, selectStore for ll_pay_store.
        view = Utils.findRequiredView(source, R.id.cl_pay_user_info, "field 'mUserInfoLayout' and method 'choiceAddress'");
        target.mUserInfoLayout = Utils.castView(view, R.id.cl_pay_user_info, "field 'mUserInfoLayout'", ConstraintLayout.class);
        clPayUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_store, "field 'mPayStoreLayout' and method 'selectStore'");
        target.mPayStoreLayout = Utils.castView(view, R.id.ll_pay_store, "field 'mPayStoreLayout'", LinearLayout.class);
        llPayStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_express, "field 'mExpressTv' and method 'selectExpress'");
        target.mExpressTv = Utils.castView(view, R.id.tv_pay_express, "field 'mExpressTv'", TextView.class);
        tvPayExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectExpress();
            }
        });
        // The insurance label and the checkbox both lead to checkInsurance: the label through the
        // no-argument overload on click, the box through the two-argument overload on each checked
        // change.
        view = Utils.findRequiredView(source, R.id.tv_pay_express_insurance, "field 'mExpressInsuranceTv' and method 'checkInsurance'");
        target.mExpressInsuranceTv = Utils.castView(view, R.id.tv_pay_express_insurance, "field 'mExpressInsuranceTv'", TextView.class);
        tvPayExpressInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkInsurance();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pay_express_insurance, "field 'mExpressInsuranceCb' and method 'checkInsurance'");
        target.mExpressInsuranceCb = Utils.castView(view, R.id.cb_pay_express_insurance, "field 'mExpressInsuranceCb'", CheckBox.class);
        cbPayExpressInsuranceView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkInsurance(buttonView, isChecked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, the same thirty, so the activity no longer holds
        // these views after unbinding.
        target.mTitleBar = null;
        target.mWechatPayItem = null;
        target.mAlipayItem = null;
        target.mCardPayItem = null;
        target.mCouponsView = null;
        target.mRedPacketView = null;
        target.mPayPriceTv = null;
        target.mGoodsListView = null;
        target.mPriceAllTv = null;
        target.mFreightTv = null;
        target.mRealPriceTv = null;
        target.mOrderNumTv = null;
        target.mDefaultAddressTv = null;
        target.mStoreAddressTv = null;
        target.mPayMsgEt = null;
        target.mInvoiceTv = null;
        target.mPayBtn = null;
        target.mCouponsLine = null;
        target.mPayPreferenceLayout = null;
        target.mPayWayLayout = null;
        target.mUserInfoTv = null;
        target.mPayStoreItemView = null;
        target.mUserInfoLayout = null;
        target.mPayStoreLayout = null;
        target.mPayStoreTv = null;
        target.mPickUpTypeRg = null;
        target.mExpressTv = null;
        target.mExpressLayout = null;
        target.mExpressInsuranceTv = null;
        target.mExpressInsuranceCb = null;

        // Listeners are removed from the views stored in this class, because the matching activity
        // fields are already null here.
        pivPayModeWechatView.setOnClickListener(null);
        pivPayModeAlipayView.setOnClickListener(null);
        pivPayModeCardView.setOnClickListener(null);
        pivPayCouponsView.setOnClickListener(null);
        rlPayInvoiceView.setOnClickListener(null);
        tvPayBtnView.setOnClickListener(null);
        clPayUserInfoView.setOnClickListener(null);
        llPayStoreView.setOnClickListener(null);
        tvPayExpressView.setOnClickListener(null);
        tvPayExpressInsuranceView.setOnClickListener(null);
        ((CompoundButton) cbPayExpressInsuranceView).setOnCheckedChangeListener(null);
        // Clearing the stored views drops this object's own references to the view tree.
        pivPayModeWechatView = null;
        pivPayModeAlipayView = null;
        pivPayModeCardView = null;
        pivPayCouponsView = null;
        rlPayInvoiceView = null;
        tvPayBtnView = null;
        clPayUserInfoView = null;
        llPayStoreView = null;
        tvPayExpressView = null;
        tvPayExpressInsuranceView = null;
        cbPayExpressInsuranceView = null;
    }
}
