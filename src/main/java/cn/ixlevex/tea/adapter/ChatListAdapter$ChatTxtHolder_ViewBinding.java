/*
 * Binds the text-message view of a chat holder, on top of the avatar that the base binding sets up
 * in its constructor, which runs first. unbind releases the text view and then calls the base
 * unbind to release the avatar.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ChatListAdapter$ChatTxtHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatTxtHolder target;

  @UiThread
  public ChatListAdapter$ChatTxtHolder_ViewBinding(ChatListAdapter.ChatTxtHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mChatTv = Utils.findRequiredViewAsType(source, R.id.tv_chat_txt, "field 'mChatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatTxtHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatTv = null;

    // Calling the base after this class's own clearing leaves both the text view and the avatar
    // null.
    super.unbind();
  }
}
