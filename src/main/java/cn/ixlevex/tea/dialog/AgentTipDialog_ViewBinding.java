/*
 * Connects a click on AgentTipDialog's background image to its doCancel method, and removes that
 * connection on unbind.
 */
package cn.ixlevex.tea.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class AgentTipDialog_ViewBinding implements Unbinder {
  private AgentTipDialog target;

  private View viewDialogBg;

  @UiThread
  public AgentTipDialog_ViewBinding(AgentTipDialog target) {
    // With no explicit source, views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentTipDialog_ViewBinding(final AgentTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if iv_dialog_bg is absent under source; the string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_dialog_bg, "method 'doCancel'");
    viewDialogBg = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the one it
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the dialog.
    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
  }
}
