/*
 * Binds NotAgentFragment's avatar and tip views to its fields, and routes clicks on the
 * become-agent button to beAgent(). unbind() nulls the fields and removes the listener. It must be
 * called at most once; a second call throws.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class NotAgentFragment_ViewBinding implements Unbinder {
  private NotAgentFragment target;

  /**
   * Kept only so unbind() can remove the button's listener; the fragment has no field for this
   * button.
   */
  private View beAgentBtnView;

  @UiThread
  public NotAgentFragment_ViewBinding(final NotAgentFragment target, View source) {
    this.target = target;

    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mNotAgentTipTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_not_tip, "field 'mNotAgentTipTv'", TextView.class);
    // Throws IllegalStateException, naming method 'beAgent', if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_be_agent_btn, "method 'beAgent'");
    beAgentBtnView = view;
    // The listener captures target, so it keeps the fragment reachable from the view until
    // unbind() clears it.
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
    NotAgentFragment target = this.target;
    // Null target means unbind() already ran; failing here avoids a NullPointerException on the
    // cleared button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mNotAgentTipTv = null;

    beAgentBtnView.setOnClickListener(null);
    beAgentBtnView = null;
  }
}
