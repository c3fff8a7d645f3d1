/*
 * Connects a sub-comment row's views to its holder. The constructor looks up six views by id in
 * the row layout and stores them in the holder's fields. It sends clicks on the praise count to
 * praise(View) and clicks on the reply text to reply(). unbind() undoes this by nulling those
 * fields and removing both click listeners, and it can run only once for each binding.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class VideoSubCommentAdapter$VideoSubCommentHolder_ViewBinding implements Unbinder {
  private VideoSubCommentAdapter.VideoSubCommentHolder target;

  /**
   * Kept apart from the holder field so that unbind can still detach the listener after it has
   * nulled mPraiseTv.
   */
  private View praiseView;

  private View replyView;

  @UiThread
  public VideoSubCommentAdapter$VideoSubCommentHolder_ViewBinding(
      final VideoSubCommentAdapter.VideoSubCommentHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    // findRequiredView throws if tv_praise_count is not in the source layout. The description
    // string names both the field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_praise_count, "field 'mPraiseTv' and method 'praise'");
    target.mPraiseTv = Utils.castView(view, R.id.tv_praise_count, "field 'mPraiseTv'", TextView.class);
    praiseView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending. This keeps a quick double tap from sending two praise requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise(v);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mReplyTv' and method 'reply'");
    target.mReplyTv = Utils.castView(view, R.id.tv_reply, "field 'mReplyTv'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSubCommentAdapter.VideoSubCommentHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mPraiseTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mReplyTv = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
