/*
 * Attaches and detaches the single text view of a StoreCardAdapter row. It finds the view through
 * the tv_bank_name id, which the bank list rows also use, and stores it as mCardName. unbind may
 * run once and throws if called again.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreCardAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreCardAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreCardAdapter$StoreClassifyHolder_ViewBinding(StoreCardAdapter.StoreClassifyHolder target,
      View source) {
    this.target = target;

    target.mCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mCardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCardAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardName = null;
  }
}
