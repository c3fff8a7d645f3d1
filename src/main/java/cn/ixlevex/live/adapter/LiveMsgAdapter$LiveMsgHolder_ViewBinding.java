/*
 * Finds the message TextView of a LiveMsgAdapter holder in its row, and unbind sets it back to
 * null. unbind works only once, because it clears the target first.
 */
package cn.ixlevex.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class LiveMsgAdapter$LiveMsgHolder_ViewBinding implements Unbinder {
  private LiveMsgAdapter.LiveMsgHolder target;

  @UiThread
  public LiveMsgAdapter$LiveMsgHolder_ViewBinding(LiveMsgAdapter.LiveMsgHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a TextView.
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_system, "field 'mMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMsgAdapter.LiveMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
  }
}
