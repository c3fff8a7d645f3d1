/*
 * Connects MyFragment2's layout to the fragment. The constructor looks up each view under the
 * given root by id and stores the typed ones in the fragment's fields. It attaches debounced click
 * listeners that forward to the fragment's btnClick(View) or toStore(). Every clickable view is
 * also kept in a field of this binder so unbind() can detach its listener later. Construct it on
 * the UI thread after inflation; unbind() may then be called once, clearing the fragment's view
 * fields and the listener references.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null and uses that null to detect a second call.
   */
  private MyFragment2 target;

  /**
   * Clickable views are held only so unbind() can remove their listeners. Views bound just to a
   * method, such as the commission, order and coupon rows, have no fragment field and are
   * reachable only through these fields.
   */
  private View weChatBindTitleView2131298629;

  private View alipayBindTitleView2131298582;

  private View storeCreateView2131299227;

  private View commissionLayoutView2131299260;

  private View invitationLayoutView2131299280;

  private View salesLayoutView2131299314;

  private View myOrderView2131299166;

  private View myBagView2131299160;

  private View redLayoutView2131299295;

  private View myCouponsView2131299157;

  private View personalInfoBtnView2131299200;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view is not of
   * the expected class. The message is built from the description string, for example "field
   * 'mUsernameTv'", so a layout missing any id fails at bind time rather than on a later click.
   */
  @UiThread
  public MyFragment2_ViewBinding(final MyFragment2 target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_my_head_portrait, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_current, "field 'mCommissionTv'", TextView.class);
    target.mInviteCountTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mInviteCountTv'", TextView.class);
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mSalesTv'", TextView.class);
    target.mAgentRedTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_red, "field 'mAgentRedTv'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the listener and the field refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_wechat_bind_title, "field 'mWeChatBindTitle' and method 'btnClick'");
    target.mWeChatBindTitle = Utils.castView(view, R.id.tv_wechat_bind_title, "field 'mWeChatBindTitle'", TextView.class);
    weChatBindTitleView2131298629 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled on the main thread, so a fast double tap reaches btnClick once. btnClick gets
    // the clicked view itself and has to tell its many sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_bind_title, "field 'mAlipayBindTitle' and method 'btnClick'");
    target.mAlipayBindTitle = Utils.castView(view, R.id.tv_alipay_bind_title, "field 'mAlipayBindTitle'", TextView.class);
    alipayBindTitleView2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The list is bound as a field only; it gets no listener here, so item clicks are left to
    // whatever the fragment sets up.
    target.mServiceListView = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'mServiceListView'", RecyclerView.class);
    // Unlike the other clickable views, this one calls toStore() with no argument.
    view = Utils.findRequiredView(source, R.id.iv_store_create, "field 'mStoreCreateView' and method 'toStore'");
    target.mStoreCreateView = Utils.castView(view, R.id.iv_store_create, "field 'mStoreCreateView'", ImageView.class);
    storeCreateView2131299227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStore();
      }
    });
    // From here on the views are click targets only: each gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_commission, "method 'btnClick'");
    commissionLayoutView2131299260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation, "method 'btnClick'");
    invitationLayoutView2131299280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales, "method 'btnClick'");
    salesLayoutView2131299314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'btnClick'");
    myOrderView2131299166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bag, "method 'btnClick'");
    myBagView2131299160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red, "method 'btnClick'");
    redLayoutView2131299295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coupons, "method 'btnClick'");
    myCouponsView2131299157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info_btn, "method 'btnClick'");
    personalInfoBtnView2131299200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment2 target = this.target;
    // A second unbind() fails fast here instead of reaching setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching anything else marks the binder as spent.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment instance survives. Fragment code must not read these fields after unbind().
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mInviteCodeTv = null;
    target.mCommissionTv = null;
    target.mInviteCountTv = null;
    target.mSalesTv = null;
    target.mAgentRedTv = null;
    target.mWeChatBindTitle = null;
    target.mAlipayBindTitle = null;
    target.mServiceListView = null;
    target.mStoreCreateView = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment. Every stored view is non-null here because the constructor would have
    // thrown otherwise.
    weChatBindTitleView2131298629.setOnClickListener(null);
    weChatBindTitleView2131298629 = null;
    alipayBindTitleView2131298582.setOnClickListener(null);
    alipayBindTitleView2131298582 = null;
    storeCreateView2131299227.setOnClickListener(null);
    storeCreateView2131299227 = null;
    commissionLayoutView2131299260.setOnClickListener(null);
    commissionLayoutView2131299260 = null;
    invitationLayoutView2131299280.setOnClickListener(null);
    invitationLayoutView2131299280 = null;
    salesLayoutView2131299314.setOnClickListener(null);
    salesLayoutView2131299314 = null;
    myOrderView2131299166.setOnClickListener(null);
    myOrderView2131299166 = null;
    myBagView2131299160.setOnClickListener(null);
    myBagView2131299160 = null;
    redLayoutView2131299295.setOnClickListener(null);
    redLayoutView2131299295 = null;
    myCouponsView2131299157.setOnClickListener(null);
    myCouponsView2131299157 = null;
    personalInfoBtnView2131299200.setOnClickListener(null);
    personalInfoBtnView2131299200 = null;
  }
}
