/*
 * Connects StoreTipActivity's four view fields to views found under a source view, and routes
 * clicks on the result button to back(); unbind() later detaches them. Each lookup is required, so
 * a missing id throws while binding.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreTipActivity_ViewBinding implements Unbinder {
  private StoreTipActivity target;

  private View viewResultBtn;

  @UiThread
  public StoreTipActivity_ViewBinding(StoreTipActivity target) {
    // The activity window's decor view is the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTipActivity_ViewBinding(final StoreTipActivity target, View source) {
    this.target = target;

    View view;
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mResultView'", ImageView.class);
    target.mResultTypeView = Utils.findRequiredViewAsType(source, R.id.iv_result_type, "field 'mResultTypeView'", ImageView.class);
    target.mResultTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_result_type, "field 'mResultTypeTv'", TextView.class);
    target.mResultTipTv = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'mResultTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_result_btn, "method 'back'");
    viewResultBtn = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTipActivity target = this.target;
    // A second unbind() throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultView = null;
    target.mResultTypeView = null;
    target.mResultTypeTv = null;
    target.mResultTipTv = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // class held.
    viewResultBtn.setOnClickListener(null);
    viewResultBtn = null;
  }
}
