/*
 * Adds the image-message view to what the base chat binding sets up. The base constructor binds
 * the avatar first, and then the image view is looked up by id. Unbinding clears the image view
 * before handing off to the base class, which clears the avatar.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ChatListAdapter$ChatImgHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatImgHolder target;

  @UiThread
  public ChatListAdapter$ChatImgHolder_ViewBinding(ChatListAdapter.ChatImgHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mChatImgView = Utils.findRequiredViewAsType(source, R.id.iv_chat_img, "field 'mChatImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatImgHolder target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatImgView = null;

    super.unbind();
  }
}
