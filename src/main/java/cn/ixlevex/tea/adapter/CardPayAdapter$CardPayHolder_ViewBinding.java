/*
 * Connects the single card text view of a CardPayAdapter.CardPayHolder to tv_card in the item
 * layout and clears it on unbind, which throws if called a second time.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CardPayAdapter$CardPayHolder_ViewBinding implements Unbinder {
  private CardPayAdapter.CardPayHolder holder;

  @UiThread
  public CardPayAdapter$CardPayHolder_ViewBinding(CardPayAdapter.CardPayHolder holder,
      View source) {
    this.holder = holder;

    // Throws, naming the field, if tv_card is missing or is not a TextView.
    holder.mCardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayAdapter.CardPayHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mCardTv = null;
  }
}
