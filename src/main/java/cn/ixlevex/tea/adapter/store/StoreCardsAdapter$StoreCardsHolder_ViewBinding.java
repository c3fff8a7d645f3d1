/*
 * Connects a StoreCardsHolder to the four views of its card row. The constructor looks up each
 * view by id in the source view, casts it and stores it in the holder, and unbind later clears
 * those fields. unbind can run only once after the constructor.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreCardsAdapter$StoreCardsHolder_ViewBinding implements Unbinder {
  private StoreCardsAdapter.StoreCardsHolder target;

  @UiThread
  public StoreCardsAdapter$StoreCardsHolder_ViewBinding(StoreCardsAdapter.StoreCardsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mCardBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_bank_logo, "field 'mCardBankLogo'", ImageView.class);
    target.mCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'mCardBankName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mCardType'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCardsAdapter.StoreCardsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target before clearing the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.mCardBankLogo = null;
    target.mCardBankName = null;
    target.mCardType = null;
    target.mCardNum = null;
  }
}
