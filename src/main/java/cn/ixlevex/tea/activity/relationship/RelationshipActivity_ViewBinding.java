/*
 * Connects RelationshipActivity to its layout. The constructor finds five display views and six
 * clickable views under a root view, writes them into the activity's fields, and attaches click
 * listeners that call the activity's handler methods. This object keeps references to the
 * clickable views, so unbind can later detach each listener and null every activity field. unbind
 * may run only once, after construction.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;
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
import cn.ixlevex.tea.view.AutoFitHeightViewPager;

public class RelationshipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RelationshipActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View relieveBtnView;

  private View sendBtnView;

  private View messageBtnView;

  private View backBtnView;

  private View ruleBtnView;

  private View scanBtnView;

  @UiThread
  public RelationshipActivity_ViewBinding(RelationshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipActivity_ViewBinding(final RelationshipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so layout
    // changes fail at bind time. The string names the field in that error.
    target.mWtBeiValueTv = Utils.findRequiredViewAsType(source, R.id.tv_wt_bei_value, "field 'mWtBeiValueTv'", TextView.class);
    target.mUserListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mUserListView'", RecyclerView.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_sub_layout, "field 'mPageContainer'", AutoFitHeightViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.cl_bottom_bar, "field 'mBottomBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_relationship_relieve_btn, "field 'mRelieveBtn' and method 'relieve'");
    target.mRelieveBtn = Utils.castView(view, R.id.tv_relationship_relieve_btn, "field 'mRelieveBtn'", TextView.class);
    relieveBtnView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so rapid repeat taps do not each reach relieve.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relieve();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relationship_send_btn, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.tv_relationship_send_btn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mMessageBtn' and method 'toMessage'");
    target.mMessageBtn = Utils.castView(view, R.id.tv_msg, "field 'mMessageBtn'", TextView.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    // Back, rule and scan have no activity field; only the listener and the saved view exist.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relationship_rule, "method 'toRule'");
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_btn, "method 'scanTransfer'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanTransfer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipActivity target = this.target;
    // The null check runs before anything is cleared, so a second call throws without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWtBeiValueTv = null;
    target.mUserListView = null;
    target.mTabContainer = null;
    target.mPageContainer = null;
    target.mBottomBar = null;
    target.mRelieveBtn = null;
    target.mSendBtn = null;
    target.mMessageBtn = null;

    // Listeners are removed through the saved views, because three of them have no activity field
    // and the others were just nulled.
    relieveBtnView.setOnClickListener(null);
    relieveBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
