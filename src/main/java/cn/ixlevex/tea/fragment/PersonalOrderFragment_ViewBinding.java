/*
 * Assigns PersonalOrderFragment's order list, guess container, refresh layout and loading spinner
 * from the given root view, each looked up by id and required to be present and of the declared
 * type. unbind reverses this by nulling the four fields and the target reference, and throws if
 * called a second time.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it.
   */
  private PersonalOrderFragment target;

  @UiThread
  public PersonalOrderFragment_ViewBinding(PersonalOrderFragment target, View source) {
    this.target = target;

    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoadingView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.mOrderListView = null;
    target.mGuessLayout = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
  }
}
