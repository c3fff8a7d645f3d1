/*
 * Binds the add-card form's bank label and two text fields into the activity, and routes two
 * clicks through debouncing listeners: the bank label to bankSelector and the submit button to
 * addCard. unbind clears the three fields and both listeners, and throws on a second call.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

/**
 * 店铺添加银行卡
 */
public class StoreCardAddActivity_ViewBinding implements Unbinder {
  private StoreCardAddActivity target;

  private View bankNameView;
  private View addCardView;

  @UiThread
  public StoreCardAddActivity_ViewBinding(StoreCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCardAddActivity_ViewBinding(final StoreCardAddActivity target, View source) {
    this.target = target;

    View view;
    // The bank label is both a field and a click target, so one lookup serves both and its
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_card_bank_name, "field 'mBankNameTv' and method 'bankSelector'");
    target.mBankNameTv = Utils.castView(view, R.id.tv_card_bank_name, "field 'mBankNameTv'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankSelector();
      }
    });
    target.mCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mCardNumEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'mNameEt'", EditText.class);
    // The submit button has no field on the activity; only its listener is bound, and addCardView
    // keeps the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_card_add_btn, "method 'addCard'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only three activity fields are bound, so only three are cleared here.
    target.mBankNameTv = null;
    target.mCardNumEt = null;
    target.mNameEt = null;

    bankNameView.setOnClickListener(null);
    bankNameView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
