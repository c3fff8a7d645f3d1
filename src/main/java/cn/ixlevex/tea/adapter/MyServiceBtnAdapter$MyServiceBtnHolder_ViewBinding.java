/*
 * Binds the two views of a service-button holder and releases them again. The constructor looks up
 * the text and icon views in the item view by id and stores them into the holder's fields. unbind
 * nulls those fields. unbind works once: a second call finds the target already cleared and
 * throws.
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

public class MyServiceBtnAdapter$MyServiceBtnHolder_ViewBinding implements Unbinder {
  private MyServiceBtnAdapter.MyServiceBtnHolder target;

  @UiThread
  public MyServiceBtnAdapter$MyServiceBtnHolder_ViewBinding(MyServiceBtnAdapter.MyServiceBtnHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than leaving the field null when the id is absent or
    // the view has another type; the quoted field name only labels that error.
    target.mServiceTv = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTv'", TextView.class);
    target.mServiceIconView = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mServiceIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceBtnAdapter.MyServiceBtnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the null check above.
    this.target = null;

    target.mServiceTv = null;
    target.mServiceIconView = null;
  }
}
