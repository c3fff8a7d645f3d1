/*
 * Finds the FrameLayout with id fl_agent_page in the agent tab's root view and assigns it to
 * mFragmentPage. Unbind clears that field and throws if it is called a second time.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class AgentFragment_ViewBinding implements Unbinder {
  private AgentFragment target;

  @UiThread
  public AgentFragment_ViewBinding(AgentFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not a FrameLayout.
    target.mFragmentPage = Utils.findRequiredViewAsType(source, R.id.fl_agent_page, "field 'mFragmentPage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentPage = null;
  }
}
