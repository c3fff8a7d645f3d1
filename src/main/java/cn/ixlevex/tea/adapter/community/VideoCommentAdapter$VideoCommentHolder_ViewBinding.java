/*
 * Connects the comment holder's views to its fields and wires three clickable views to handlers:
 * the praise count to praise with the clicked view, the reply text to reply, and the hide-tip
 * layout to expendReply. Each click goes through a debouncing listener. unbind nulls every field,
 * removes the three click listeners, and may run only once.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class VideoCommentAdapter$VideoCommentHolder_ViewBinding implements Unbinder {
  private VideoCommentAdapter.VideoCommentHolder target;

  /**
   * The click targets are kept in their own fields so unbind can detach their listeners after the
   * holder fields are nulled.
   */
  private View praiseView;

  private View replyView;

  private View hideTipView;

  @UiThread
  public VideoCommentAdapter$VideoCommentHolder_ViewBinding(
      final VideoCommentAdapter.VideoCommentHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    // If the id is absent, findRequiredView throws, with a message naming both the field and the
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_praise_count, "field 'mPraiseTv' and method 'praise'");
    target.mPraiseTv = Utils.castView(view, R.id.tv_praise_count, "field 'mPraiseTv'", TextView.class);
    praiseView = view;
    // Only this handler receives the clicked view, because praise reads the like state from that
    // view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.praise(clickedView);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mReplyTv' and method 'reply'");
    target.mReplyTv = Utils.castView(view, R.id.tv_reply, "field 'mReplyTv'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // reply takes no argument; it looks the comment up by the holder's position.
        target.reply();
      }
    });
    target.mSubCommentListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_comment, "field 'mSubCommentListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hide_tip, "field 'mHideTipLayout' and method 'expendReply'");
    target.mHideTipLayout = Utils.castView(view, R.id.ll_hide_tip, "field 'mHideTipLayout'", LinearLayout.class);
    hideTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.expendReply();
      }
    });
    target.mHideTipTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_tip, "field 'mHideTipTv'", TextView.class);
    target.mHideTipView = Utils.findRequiredViewAsType(source, R.id.iv_hide_tip, "field 'mHideTipView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentAdapter.VideoCommentHolder target = this.target;
    // A second call fails here, so the holder must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mPraiseTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mReplyTv = null;
    target.mSubCommentListView = null;
    target.mHideTipLayout = null;
    target.mHideTipTv = null;
    target.mHideTipView = null;

    // Removing the listeners stops clicks from calling handlers on a holder whose fields are null.
    praiseView.setOnClickListener(null);
    praiseView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    hideTipView.setOnClickListener(null);
    hideTipView = null;
  }
}
