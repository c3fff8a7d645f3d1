/*
 * Connects AddressActivity to its layout: it finds the list and the add button under a root view,
 * stores them in the activity's fields, and sends debounced clicks on the add button to
 * addAddress. unbind undoes this one time by nulling those fields and removing the listener.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View addBtnView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;
    target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mAddressListView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_address_add_btn, "field 'mAddBtn' and method 'addAddress'");
    target.mAddBtn = Utils.castView(view, R.id.tv_address_add_btn, "field 'mAddBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressListView = null;
    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
