/*
 * Binds PersonalOrderInfoActivity's views and click handlers through ButterKnife. The constructor
 * fills thirty-eight activity fields and attaches debounced click listeners to thirteen views.
 * Eleven of those views call btnClick with the tapped view, which leaves the activity to tell them
 * apart; toNavigation and copyOrderSerial take no argument. Each listener-bearing view is also
 * kept in a field of this class, so unbind can null the activity fields, then detach every
 * listener and clear its own fields. Binding needs the layout already set, and unbind may run only
 * once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PersonalOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the binding has already been released.
     */
    private PersonalOrderInfoActivity target;
    /**
     * Views that got a listener, kept so unbind can detach them; ten of the thirteen have no
     * activity field at all, so these are the only references to them.
     */
    private View tvOrderPayView;
    private View tvOrderInvoiceView;
    private View tvOrderBuyAgainView;
    private View tvOrderCheckLogisticsView;
    private View tvOrderCommentView;
    private View tvOrderCancelView;
    private View tvOrderHelpView;
    private View tvOrderConfirmGoodsView;
    private View clLogisticsView;
    private View tvOrderCommentGoodsView;
    private View tvOrderRemindDeliveryView;
    private View tvNavigationView;
    private View tvOrderSerialCopyView;

    @UiThread
    public PersonalOrderInfoActivity_ViewBinding(PersonalOrderInfoActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalOrderInfoActivity_ViewBinding(final PersonalOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // Every id in this block is required: if one is missing from the layout or has another
        // type, construction throws IllegalStateException naming the field. This holds even for
        // views the activity only shows for some orders.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        // spin_kit must be a SpinKitView in the layout, or the typed lookup fails at bind time.
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mMainLayout'", LinearLayout.class);
        target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
        target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
        target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_info, "field 'mUserInfoTv'", TextView.class);
        target.mUserAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'mUserAddressTv'", TextView.class);
        target.mLogisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_info, "field 'mLogisticsInfoTv'", TextView.class);
        target.mLogisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_time, "field 'mLogisticsTimeTv'", TextView.class);
        target.mLineView = Utils.findRequiredViewAsType(source, R.id.line_order, "field 'mLineView'", View.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mOrderPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'mOrderPriceAllTv'", TextView.class);
        target.mOrderCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons, "field 'mOrderCouponsTv'", TextView.class);
        target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
        target.mActualPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_actual, "field 'mActualPriceTv'", TextView.class);
        // fl_order_btns and the five button groups below (btns_pay, btns_get, btns_send,
        // btns_comment, btns_all) are bound as separate fields, so the activity can show or hide
        // each group as a whole.
        target.mOrderBtns = Utils.findRequiredViewAsType(source, R.id.fl_order_btns, "field 'mOrderBtns'", FrameLayout.class);
        target.mPayBtns = Utils.findRequiredViewAsType(source, R.id.btns_pay, "field 'mPayBtns'", LinearLayout.class);
        target.mGetBtns = Utils.findRequiredViewAsType(source, R.id.btns_get, "field 'mGetBtns'", LinearLayout.class);
        target.mSendBtns = Utils.findRequiredViewAsType(source, R.id.btns_send, "field 'mSendBtns'", LinearLayout.class);
        target.mCommentBtns = Utils.findRequiredViewAsType(source, R.id.btns_comment, "field 'mCommentBtns'", LinearLayout.class);
        target.mAllBtns = Utils.findRequiredViewAsType(source, R.id.btns_all, "field 'mAllBtns'", LinearLayout.class);
        // mOrderGetTime (tv_order_get_time) and mGetTimeTv (tv_order_time_get) are two distinct
        // ids with similar names; keep them apart when editing the layout.
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_create, "field 'mCreateTimeTv'", TextView.class);
        target.mPaiedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_pay, "field 'mPaiedTimeTv'", TextView.class);
        target.mSendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_send, "field 'mSendTimeTv'", TextView.class);
        target.mOrderGetTime = Utils.findRequiredViewAsType(source, R.id.tv_order_get_time, "field 'mOrderGetTime'", TextView.class);
        target.mGetTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_get, "field 'mGetTimeTv'", TextView.class);
        target.mOrderSerialTv = Utils.findRequiredViewAsType(source, R.id.tv_order_serial, "field 'mOrderSerialTv'", TextView.class);
        target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mStoreAddressTv'", TextView.class);
        target.mPickupLayout = Utils.findRequiredViewAsType(source, R.id.cl_pickup_layout, "field 'mPickupLayout'", ConstraintLayout.class);
        target.mOrderPickupCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup_code, "field 'mOrderPickupCodeTv'", TextView.class);
        target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQrCodeView'", ImageView.class);
        // The avatar is bound as a RoundedImageView, so the layout must use that class at
        // iv_order_user_avatar.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_order_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'mUsernameTv'", TextView.class);
        target.mUserAddressLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_address, "field 'mUserAddressLayout'", ConstraintLayout.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.cl_time_layout, "field 'mTimeLayout'", ConstraintLayout.class);
        // Views that need only a handler are fetched with findRequiredView and no cast; their
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'btnClick'");
        tvOrderPayView = view;
        // Every btnClick listener shares one handler method; the View passed in, for example
        // through its id, is the only way the activity can tell which button was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Invoice, buy again, check logistics, comment, cancel, help, confirm goods and remind
        // delivery all follow this same pattern: a required view, kept in a field of this class,
        // with a debounced listener calling btnClick.
        view = Utils.findRequiredView(source, R.id.tv_order_invoice, "method 'btnClick'");
        tvOrderInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_buy_again, "method 'btnClick'");
        tvOrderBuyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_check_logistics, "method 'btnClick'");
        tvOrderCheckLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_comment, "method 'btnClick'");
        tvOrderCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_cancel, "method 'btnClick'");
        tvOrderCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_help, "method 'btnClick'");
        tvOrderHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_confirm_goods, "method 'btnClick'");
        tvOrderConfirmGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The logistics row is both a field and a btnClick target, so a tap on it arrives in the
        // same handler as the order buttons.
        view = Utils.findRequiredView(source, R.id.cl_logistics, "field 'mLogisticsLayout' and method 'btnClick'");
        target.mLogisticsLayout = Utils.castView(view, R.id.cl_logistics, "field 'mLogisticsLayout'", ConstraintLayout.class);
        clLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // tv_order_comment_goods is stored as mCreateArticleBtn and also sent to btnClick;
        // tv_order_comment above is a separate id with no activity field.
        view = Utils.findRequiredView(source, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn' and method 'btnClick'");
        target.mCreateArticleBtn = Utils.castView(view, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn'", TextView.class);
        tvOrderCommentGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_remind_delivery, "method 'btnClick'");
        tvOrderRemindDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The navigation text carries both a field and its own no-argument handler, toNavigation.
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mNavigationTv' and method 'toNavigation'");
        target.mNavigationTv = Utils.castView(view, R.id.tv_navigation, "field 'mNavigationTv'", TextView.class);
        tvNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNavigation();
            }
        });
        // The copy control has a handler only; the serial number it refers to is shown in
        // mOrderSerialTv, bound above.
        view = Utils.findRequiredView(source, R.id.tv_order_serial_copy, "method 'copyOrderSerial'");
        tvOrderSerialCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyOrderSerial();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalOrderInfoActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here on this object holds no reference to the activity.
        this.target = null;

        // Nulls the same thirty-eight fields the constructor set, in a different order; a field
        // added to binding must be added here as well.
        target.mTitleBar = null;
        target.mAnimationView = null;
        target.mMainLayout = null;
        target.mOrderStatusTv = null;
        target.mOrderTimeTv = null;
        target.mUserInfoTv = null;
        target.mUserAddressTv = null;
        target.mLogisticsInfoTv = null;
        target.mLogisticsTimeTv = null;
        target.mLogisticsLayout = null;
        target.mLineView = null;
        target.mGoodsListView = null;
        target.mOrderPriceAllTv = null;
        target.mOrderCouponsTv = null;
        target.mOrderPriceTv = null;
        target.mActualPriceTv = null;
        target.mOrderBtns = null;
        target.mPayBtns = null;
        target.mGetBtns = null;
        target.mSendBtns = null;
        target.mCommentBtns = null;
        target.mAllBtns = null;
        target.mCreateTimeTv = null;
        target.mPaiedTimeTv = null;
        target.mSendTimeTv = null;
        target.mOrderGetTime = null;
        target.mGetTimeTv = null;
        target.mOrderSerialTv = null;
        target.mCreateArticleBtn = null;
        target.mStoreAddressTv = null;
        target.mNavigationTv = null;
        target.mPickupLayout = null;
        target.mOrderPickupCodeTv = null;
        target.mQrCodeView = null;
        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mUserAddressLayout = null;
        target.mTimeLayout = null;

        // Listeners are removed through the views stored in this class; the activity fields are
        // already null and most of these views never had one.
        tvOrderPayView.setOnClickListener(null);
        tvOrderInvoiceView.setOnClickListener(null);
        tvOrderBuyAgainView.setOnClickListener(null);
        tvOrderCheckLogisticsView.setOnClickListener(null);
        tvOrderCommentView.setOnClickListener(null);
        tvOrderCancelView.setOnClickListener(null);
        tvOrderHelpView.setOnClickListener(null);
        tvOrderConfirmGoodsView.setOnClickListener(null);
        // The three views that also have activity fields (logistics row, comment-goods button,
        // navigation text) are detached here through the stored views, not through those fields.
        clLogisticsView.setOnClickListener(null);
        tvOrderCommentGoodsView.setOnClickListener(null);
        tvOrderRemindDeliveryView.setOnClickListener(null);
        tvNavigationView.setOnClickListener(null);
        tvOrderSerialCopyView.setOnClickListener(null);
        // Clearing the stored views drops this object's last references to the view tree.
        tvOrderPayView = null;
        tvOrderInvoiceView = null;
        tvOrderBuyAgainView = null;
        tvOrderCheckLogisticsView = null;
        tvOrderCommentView = null;
        tvOrderCancelView = null;
        tvOrderHelpView = null;
        tvOrderConfirmGoodsView = null;
        clLogisticsView = null;
        tvOrderCommentGoodsView = null;
        tvOrderRemindDeliveryView = null;
        tvNavigationView = null;
        tvOrderSerialCopyView = null;
    }
}
