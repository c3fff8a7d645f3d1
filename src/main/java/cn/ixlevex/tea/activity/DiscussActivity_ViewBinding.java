/*
 * Connects DiscussActivity's view fields to the views in its layout, wires the send button to
 * sendNewDisCuss, and undoes both in unbind. The one-argument constructor searches under the
 * activity window's decor view, while the two-argument one takes any root view. Each lookup is a
 * required one, so a missing id or a wrong view type fails during construction.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscussActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DiscussActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View sendBtnView;

  @UiThread
  public DiscussActivity_ViewBinding(DiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussActivity_ViewBinding(final DiscussActivity target, View source) {
    this.target = target;

    View view;
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
    target.mDiscussCountBar = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'mDiscussCountBar'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mDiscussInputEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_input, "field 'mDiscussInputEt'", EditText.class);
    // One lookup serves both the field and the click target; the description string is only used
    // in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "field 'mDiscussSendBtn' and method 'sendNewDisCuss'");
    target.mDiscussSendBtn = Utils.castView(view, R.id.tv_discuss_send_btn, "field 'mDiscussSendBtn'", TextView.class);
    sendBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so one quick double tap leads to a single sendNewDisCuss call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendNewDisCuss();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_discuss_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  /**
   * Nulls every bound field and detaches the send listener. A second call throws because the first
   * call already dropped target.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscussActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussListView = null;
    target.mDiscussCountBar = null;
    target.mTitleBar = null;
    target.mDiscussInputEt = null;
    target.mDiscussSendBtn = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
