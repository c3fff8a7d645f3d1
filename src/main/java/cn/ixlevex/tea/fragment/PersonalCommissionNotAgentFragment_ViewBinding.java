/*
 * Attaches a debounced click listener on the be-agent button that calls beAgent, and removes it on
 * unbind. No view fields are assigned. unbind can run only once.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class PersonalCommissionNotAgentFragment_ViewBinding implements Unbinder {
  private PersonalCommissionNotAgentFragment target;

  private View beAgentView;

  @UiThread
  public PersonalCommissionNotAgentFragment_ViewBinding(
      final PersonalCommissionNotAgentFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the button id is absent. The quoted method name appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_commission_be_agent_btn, "method 'beAgent'");
    beAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beAgent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target marks the binding as used, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaches the listener so the button no longer calls into the fragment.
    beAgentView.setOnClickListener(null);
    beAgentView = null;
  }
}
