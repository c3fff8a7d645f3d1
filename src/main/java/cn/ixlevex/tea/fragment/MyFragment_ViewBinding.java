/*
 * Binds MyFragment's layout to the fragment. The constructor fills the fragment's typed view
 * fields, wires the copy button to copyCode(), and sends clicks from a long list of menu rows to
 * btnClick(View). Each clickable view is also remembered in a binder field. That lets unbind()
 * detach every listener and null every reference once the view is destroyed. Bind on the UI thread
 * after inflation; calling unbind() a second time throws IllegalStateException.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind(), and unbind() relies on
   * that to reject a repeat call.
   */
  private MyFragment target;

  /**
   * Holds the copy button only so unbind() can remove its listener; the fragment has its own typed
   * reference in mCopyBtn.
   */
  private View copyBtnView;

  /**
   * The remaining fields hold views bound only to btnClick. They have no fragment field, so these
   * are the only references to them.
   */
  private View myOrderView2131299166;

  private View myBagView2131299160;

  private View myCollectionView2131299161;

  private View myCommunityView2131299163;

  private View myFansView2131299165;

  private View myNewsView2131299168;

  private View myCapitalView2131299162;

  private View myHelpView2131299164;

  private View myComplaintView2131299159;

  private View mySettingView2131299190;

  private View commissionLayoutView2131299260;

  private View invitationLayoutView2131299280;

  private View personalInfoBtnView2131299200;

  private View myCardView2131299158;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_my_head_portrait, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    // mContactBtn is bound as a field only; no listener is attached here, so any click handling
    // for it is set by the fragment.
    target.mContactBtn = Utils.findRequiredViewAsType(source, R.id.tv_contact_agent, "field 'mContactBtn'", TextView.class);
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
    // The copy button is found once as a View and cast for mCopyBtn, so the field and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.tv_copy_btn, "field 'mCopyBtn' and method 'copyCode'");
    target.mCopyBtn = Utils.castView(view, R.id.tv_copy_btn, "field 'mCopyBtn'", TextView.class);
    copyBtnView = view;
    // The debounced listener ignores a click arriving before the previous debounced click has been
    // handled on the main thread. copyCode() receives no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCode();
      }
    });
    // The agent info layout is only exposed to the fragment, with no click binding.
    target.mAgentInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_agent_info, "field 'mAgentInfoLayout'", LinearLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_current, "field 'mCommissionTv'", TextView.class);
    target.mInviteCountTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mInviteCountTv'", TextView.class);
    // Every menu row from here down routes to the same btnClick(View). The fragment must switch on
    // the clicked view's id, so a new row needs a matching case there as well as a binding here.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'btnClick'");
    myOrderView2131299166 = view;
    // The listener captures target, which is why unbind() must clear it to release the fragment.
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
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'btnClick'");
    myCollectionView2131299161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_community, "method 'btnClick'");
    myCommunityView2131299163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "method 'btnClick'");
    myFansView2131299165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_news, "method 'btnClick'");
    myNewsView2131299168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_capital, "method 'btnClick'");
    myCapitalView2131299162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_help, "method 'btnClick'");
    myHelpView2131299164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_complaint, "method 'btnClick'");
    myComplaintView2131299159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_setting, "method 'btnClick'");
    mySettingView2131299190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_personal_info_btn, "method 'btnClick'");
    personalInfoBtnView2131299200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The card row is bound last; a layout without tv_my_card still fails the whole constructor,
    // even after the earlier listeners are attached.
    view = Utils.findRequiredView(source, R.id.tv_my_card, "method 'btnClick'");
    myCardView2131299158 = view;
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
    MyFragment target = this.target;
    // Guards against a double unbind, which would otherwise throw a NullPointerException on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor set on the fragment are cleared. After this, fragment code that
    // touches them must expect null.
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mContactBtn = null;
    target.mInviteCodeTv = null;
    target.mCopyBtn = null;
    target.mAgentInfoLayout = null;
    target.mCommissionTv = null;
    target.mInviteCountTv = null;

    // Detaching listeners before dropping the references ensures no view keeps a path back to the
    // fragment. Every stored view is non-null because construction would have thrown otherwise.
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    myOrderView2131299166.setOnClickListener(null);
    myOrderView2131299166 = null;
    myBagView2131299160.setOnClickListener(null);
    myBagView2131299160 = null;
    myCollectionView2131299161.setOnClickListener(null);
    myCollectionView2131299161 = null;
    myCommunityView2131299163.setOnClickListener(null);
    myCommunityView2131299163 = null;
    myFansView2131299165.setOnClickListener(null);
    myFansView2131299165 = null;
    myNewsView2131299168.setOnClickListener(null);
    myNewsView2131299168 = null;
    myCapitalView2131299162.setOnClickListener(null);
    myCapitalView2131299162 = null;
    myHelpView2131299164.setOnClickListener(null);
    myHelpView2131299164 = null;
    myComplaintView2131299159.setOnClickListener(null);
    myComplaintView2131299159 = null;
    mySettingView2131299190.setOnClickListener(null);
    mySettingView2131299190 = null;
    commissionLayoutView2131299260.setOnClickListener(null);
    commissionLayoutView2131299260 = null;
    invitationLayoutView2131299280.setOnClickListener(null);
    invitationLayoutView2131299280 = null;
    personalInfoBtnView2131299200.setOnClickListener(null);
    personalInfoBtnView2131299200 = null;
    myCardView2131299158.setOnClickListener(null);
    myCardView2131299158 = null;
  }
}
