/*
 * Binds the address edit screen's views to the activity's annotated fields and wires five
 * clickable views to its handler methods, each through a debouncing click listener. The
 * constructor looks up every view under one root and runs on the UI thread. unbind then clears the
 * fields and listeners once, and throws if it is called again.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class AddressEditActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddressEditActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners, including back and the
   * default row, which have no bound field.
   */
  private View viewAddressCity;

  private View viewFinish;

  private View viewAddressDefault;

  private View viewAddressBtn;

  private View viewBack;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is missing. The same view serves as
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_address_finish, "field 'mFinishBtn' and method 'editAddress'");
    target.mFinishBtn = Utils.castView(view, R.id.tv_address_finish, "field 'mFinishBtn'", TextView.class);
    viewFinish = view;
    // Debouncing drops clicks that arrive right after one has been handled, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_btn, "field 'mAddressBtn' and method 'addOrDeleteAddress'");
    target.mAddressBtn = Utils.castView(view, R.id.tv_address_btn, "field 'mAddressBtn'", TextView.class);
    viewAddressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrDeleteAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_city, "field 'mAddressTv' and method 'selectCity'");
    target.mAddressTv = Utils.castView(view, R.id.tv_address_city, "field 'mAddressTv'", TextView.class);
    viewAddressCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.mAddressDefaultCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_address_default, "field 'mAddressDefaultCheckBox'", CheckBox.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_address_user_name, "field 'mUsernameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_address_user_tel, "field 'mPhoneEt'", EditText.class);
    target.mDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address_detailed, "field 'mDetailAddressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_default, "method 'setDefaultAddress'");
    viewAddressDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // Guards against a second call, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishBtn = null;
    target.mAddressBtn = null;
    target.mAddressTv = null;
    target.mAddressDefaultCheckBox = null;
    target.mUsernameEt = null;
    target.mPhoneEt = null;
    target.mDetailAddressEt = null;

    // Each listener is removed before its view reference is dropped.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewAddressBtn.setOnClickListener(null);
    viewAddressBtn = null;
    viewAddressCity.setOnClickListener(null);
    viewAddressCity = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddressDefault.setOnClickListener(null);
    viewAddressDefault = null;
  }
}
