/*
 * Connects CardBindActivity's view fields to the layout by id and attaches click listeners that
 * call addCard and getVerificationCode. The constructor finds each required view, casts it to the
 * field's type and assigns it on the target. The two clickable views are kept so unbind can detach
 * their listeners. unbind nulls every field and listener and can run only once per binding.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class CardBindActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CardBindActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View addCardBtnView;

  private View codeBtnView;

  @UiThread
  public CardBindActivity_ViewBinding(CardBindActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is missing or the view is not the requested
    // type, so the layout must contain all these views.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitlebar'", TitleBarNormal.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_card_user, "field 'mUsernameEt'", EditText.class);
    target.mCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mCardNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_add_btn, "field 'mCommitBtn' and method 'addCard'");
    target.mCommitBtn = Utils.castView(view, R.id.tv_card_add_btn, "field 'mCommitBtn'", TextView.class);
    addCardBtnView = view;
    // The debouncing listener drops quick repeat taps, so one burst of clicks starts only one
    // addCard call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.mCardTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_card_types, "field 'mCardTypeGroup'", RadioGroup.class);
    target.mCardDateEt = Utils.findRequiredViewAsType(source, R.id.et_card_date, "field 'mCardDateEt'", EditText.class);
    target.mSafeCodeEt = Utils.findRequiredViewAsType(source, R.id.et_card_safe_code, "field 'mSafeCodeEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_et_verification_code_btn, "field 'mCodeBtn' and method 'getVerificationCode'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_et_verification_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    // Divider lines are plain Views, so they are found without a cast.
    target.mDateLine = Utils.findRequiredView(source, R.id.line_date, "field 'mDateLine'");
    target.mSafeCodeLine = Utils.findRequiredView(source, R.id.line_safe_code, "field 'mSafeCodeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBindActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mUsernameEt = null;
    target.mCardNumEt = null;
    target.mCommitBtn = null;
    target.mCardTypeGroup = null;
    target.mCardDateEt = null;
    target.mSafeCodeEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;
    target.mDateLine = null;
    target.mSafeCodeLine = null;

    // Listeners are detached before the references are dropped so the views no longer point back
    // at the activity.
    addCardBtnView.setOnClickListener(null);
    addCardBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
