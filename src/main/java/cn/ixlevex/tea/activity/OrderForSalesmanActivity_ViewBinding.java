/*
 * Butter Knife binder for OrderForSalesmanActivity. The constructor looks up each view by id under
 * the given root, assigns it to the matching activity field, and attaches a debouncing click
 * listener to the confirm button that calls onOrderConfirm. Lookups fail with an exception if an
 * id is missing or the view has the wrong type. unbind nulls every field, removes the click
 * listener, and may run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderForSalesmanActivity_ViewBinding implements Unbinder {
    private OrderForSalesmanActivity target;
    /**
     * Keeps the confirm view so unbind can detach its listener after the activity field itself has
     * been nulled.
     */
    private View confirmView;

    @UiThread
    public OrderForSalesmanActivity_ViewBinding(OrderForSalesmanActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderForSalesmanActivity_ViewBinding(OrderForSalesmanActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_order_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'mUserNameTv'", TextView.class);
        target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
        target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
        target.mOrderGetTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_get_time, "field 'mOrderGetTimeTv'", TextView.class);
        target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_info, "field 'mUserInfoTv'", TextView.class);
        target.mUserAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'mUserAddressTv'", TextView.class);
        target.mUserAddressLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_address, "field 'mUserAddressLayout'", ConstraintLayout.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mPriceTv'", TextView.class);
        target.mCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons, "field 'mCouponsTv'", TextView.class);
        target.mPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'mPriceAllTv'", TextView.class);
        target.mPriceActualTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_actual, "field 'mPriceActualTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_create, "field 'mCreateTimeTv'", TextView.class);
        View view;
        // The button is first fetched as a plain View so one reference can be cast into
        // mOrderConfirmBtn and also kept in confirmView. The description string names both the
        // field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_order_confirm_btn, "field 'mOrderConfirmBtn' and method 'onOrderConfirm'");
        target.mOrderConfirmBtn = Utils.castView(view, R.id.tv_order_confirm_btn, "field 'mOrderConfirmBtn'", TextView.class);
        confirmView = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a quick double tap
        // usually triggers only one confirmation and one token request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's target parameter, not the field, so unbind must remove
                // this listener for the activity to stop receiving clicks.
                target.onOrderConfirm();
            }
        });
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderForSalesmanActivity target = this.target;
        // The binding is marked cleared before the fields are nulled, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mUserAvatarView = null;
        target.mUserNameTv = null;
        target.mOrderTimeTv = null;
        target.mOrderStatusTv = null;
        target.mOrderGetTimeTv = null;
        target.mUserInfoTv = null;
        target.mUserAddressTv = null;
        target.mUserAddressLayout = null;
        target.mGoodsListView = null;
        target.mPriceTv = null;
        target.mCouponsTv = null;
        target.mPriceAllTv = null;
        target.mPriceActualTv = null;
        target.mCreateTimeTv = null;
        target.mOrderConfirmBtn = null;
        target.mAnimationView = null;
        // Removing the listener drops the anonymous class's reference to the activity, and the
        // button stops calling onOrderConfirm.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
