/*
 * Binds the avatar field shared by every chat holder to its rounded image view, and clears it on
 * unbind. Each subclass binding calls this constructor first and this unbind last.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ChatListAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ChatHolder target;

  @UiThread
  public ChatListAdapter$ChatHolder_ViewBinding(ChatListAdapter.ChatHolder target, View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user, "field 'mUserAvatar'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.ChatHolder target = this.target;
    // Each binding can be unbound only once; a repeat call throws because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
  }
}
