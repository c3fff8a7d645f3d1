/*
 * Looks up each of the activity's views by id inside a root view, assigns them to its fields, and
 * routes clicks on the commit button to doCommit. Lookups use the required variants, so a missing
 * view or a wrong type fails at binding time with the field name in the message. unbind reverses
 * this work: it clears every field and the click listener, and it may be called only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class InvoiceHeaderActivity_ViewBinding implements Unbinder {
  private InvoiceHeaderActivity target;

  private View commitView;

  @UiThread
  public InvoiceHeaderActivity_ViewBinding(InvoiceHeaderActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHeaderActivity_ViewBinding(final InvoiceHeaderActivity target, View source) {
    this.target = target;

    View view;
    target.mInvoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'mInvoiceTypeRg'", RadioGroup.class);
    target.mHeaderTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_header_type, "field 'mHeaderTypeRg'", RadioGroup.class);
    target.mHeaderNameEt = Utils.findRequiredViewAsType(source, R.id.et_header_name, "field 'mHeaderNameEt'", EditText.class);
    target.mCompanyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mCompanyCodeEt'", EditText.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_username, "field 'mUsernameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'mPhoneEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'mEmailEt'", EditText.class);
    target.mCompanyCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_company_code, "field 'mCompanyCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "method 'doCommit'");
    // Kept so that unbind can detach the listener.
    commitView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, which limits
    // duplicate commits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeaderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceTypeRg = null;
    target.mHeaderTypeRg = null;
    target.mHeaderNameEt = null;
    target.mCompanyCodeEt = null;
    target.mUsernameEt = null;
    target.mPhoneEt = null;
    target.mEmailEt = null;
    target.mCompanyCodeLayout = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
