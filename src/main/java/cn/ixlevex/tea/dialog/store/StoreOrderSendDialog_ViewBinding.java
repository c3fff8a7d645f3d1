/*
 * Connects the send button of a store order dialog to the dialog's send method, and removes that
 * connection on unbind. The one-argument constructor searches the dialog window's decor view. The
 * two-argument form accepts any root view that contains the button.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreOrderSendDialog_ViewBinding implements Unbinder {
  private StoreOrderSendDialog target;

  private View sendBtnView;

  @UiThread
  public StoreOrderSendDialog_ViewBinding(StoreOrderSendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderSendDialog_ViewBinding(final StoreOrderSendDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The view is kept so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_order_send_btn, "method 'send'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
