/*
 * Attaches and detaches the single bank-name text view of a StoreBankAdapter row. The constructor
 * finds the required view by id, casts it to TextView and stores it on the holder. unbind is
 * allowed once: it nulls the field and throws if called again.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreBankAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreBankAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreBankAdapter$StoreClassifyHolder_ViewBinding(StoreBankAdapter.StoreClassifyHolder target,
      View source) {
    this.target = target;

    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBankAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
  }
}
