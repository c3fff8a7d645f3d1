/*
 * Extends the base chat binding. The super constructor first binds the shared avatar field, and
 * then this constructor looks up the goods card view. unbind clears the goods field and then
 * delegates to the base, which clears the avatar.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.GoodsItemChatView;

public class ChatListAdapter$ChatGoodsHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatGoodsHolder target;

  @UiThread
  public ChatListAdapter$ChatGoodsHolder_ViewBinding(ChatListAdapter.ChatGoodsHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.giv_chat_goods, "field 'mGoodsView'", GoodsItemChatView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsView = null;

    // Runs last, so the base binding still does its own check and clears the avatar after this
    // subclass field has been released.
    super.unbind();
  }
}
