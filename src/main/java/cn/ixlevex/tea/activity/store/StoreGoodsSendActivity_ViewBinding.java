/*
 * Attaches a click listener to StoreGoodsSendActivity's tv_send_success view that calls
 * successClick, and removes it on unbind. No activity field is assigned, only the listener is
 * wired.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreGoodsSendActivity_ViewBinding implements Unbinder {
  private StoreGoodsSendActivity target;

  /**
   * Kept so unbind can detach the listener later.
   */
  private View successView;

  @UiThread
  public StoreGoodsSendActivity_ViewBinding(StoreGoodsSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsSendActivity_ViewBinding(final StoreGoodsSendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_send_success.
    view = Utils.findRequiredView(source, R.id.tv_send_success, "method 'successClick'");
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.successClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws above instead of reaching the already-nulled view.
    this.target = null;

    // Removing the listener releases its captured reference to the activity.
    successView.setOnClickListener(null);
    successView = null;
  }
}
