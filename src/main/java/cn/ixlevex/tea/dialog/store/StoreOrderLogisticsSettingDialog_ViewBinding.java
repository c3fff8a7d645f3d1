/*
 * Connects StoreOrderLogisticsSettingDialog's list layout, RecyclerView, name TextView, number
 * EditText and send TextView to views found by id in the source. Clicks on the name view go
 * through a debouncing listener to logisticsClick, and clicks on the send view go to sendClick
 * with the tapped view. The one-argument constructor searches the dialog window's decor view.
 * unbind clears all five fields and both click listeners, and a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreOrderLogisticsSettingDialog_ViewBinding implements Unbinder {
  private StoreOrderLogisticsSettingDialog target;

  /**
   * Held, together with sendView, so unbind can detach the listeners from these exact views after
   * the target is released.
   */
  private View logisticsNameView;

  private View sendView;

  @UiThread
  public StoreOrderLogisticsSettingDialog_ViewBinding(StoreOrderLogisticsSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderLogisticsSettingDialog_ViewBinding(final StoreOrderLogisticsSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are fetched and cast in one step; a missing id or a wrong type
    // fails here.
    target.mLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.ll_logistics_layout, "field 'mLogisticsLayout'", LinearLayout.class);
    target.mLogisticsListView = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'mLogisticsListView'", RecyclerView.class);
    // findRequiredView fails if the id is absent and castView fails if the view is not a TextView;
    // each names the field in its message.
    view = Utils.findRequiredView(source, R.id.tv_logistics_name, "field 'mLogisticsNameTv' and method 'logisticsClick'");
    target.mLogisticsNameTv = Utils.castView(view, R.id.tv_logistics_name, "field 'mLogisticsNameTv'", TextView.class);
    logisticsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logisticsClick();
      }
    });
    target.mLogisticsNumEt = Utils.findRequiredViewAsType(source, R.id.et_logistic_num, "field 'mLogisticsNumEt'", EditText.class);
    // The same local view is reused for the send button: it is found, cast, saved in sendView,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_send_btn, "field 'mSendBtn' and method 'sendClick'");
    target.mSendBtn = Utils.castView(view, R.id.tv_goods_send_btn, "field 'mSendBtn'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled first, so a repeated unbind hits the null check instead of
    // touching cleared fields.
    StoreOrderLogisticsSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogisticsLayout = null;
    target.mLogisticsListView = null;
    target.mLogisticsNameTv = null;
    target.mLogisticsNumEt = null;
    target.mSendBtn = null;

    // Listeners are removed from the saved views, because the target's fields were already nulled
    // above.
    logisticsNameView.setOnClickListener(null);
    logisticsNameView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
