/*
 * Connects the bank logo, bank name, card type and card number views of a CardsAdapter.CardsHolder
 * to the item layout, and clears those fields on unbind.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CardsAdapter$CardsHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardsHolder holder;

  @UiThread
  public CardsAdapter$CardsHolder_ViewBinding(CardsAdapter.CardsHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    holder.mCardBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_bank_logo, "field 'mCardBankLogo'", ImageView.class);
    holder.mCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'mCardBankName'", TextView.class);
    holder.mCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mCardType'", TextView.class);
    holder.mCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once for each binding.
    CardsAdapter.CardsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored holder is nulled before the fields are cleared, so a second unbind throws instead
    // of running again.
    this.holder = null;

    holder.mCardBankLogo = null;
    holder.mCardBankName = null;
    holder.mCardType = null;
    holder.mCardNum = null;
  }
}
