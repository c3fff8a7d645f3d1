/*
 * Binds DiscusItemView's child views and handlers by id. The constructor looks up each required
 * view, casts it into the target's fields, and attaches click listeners that call onReply plus a
 * checked-change listener that calls praiseClicked. It keeps the three views carrying listeners so
 * unbind can detach them. unbind works once: it nulls the target's fields and listeners, and a
 * second call throws IllegalStateException.
 */
package cn.ixlevex.tea.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class DiscusItemView_ViewBinding implements Unbinder {
  private DiscusItemView target;

  private View avatarView;
  private View userNameView;
  private View praiseBtnView;

  @UiThread
  public DiscusItemView_ViewBinding(DiscusItemView target) {
    // The target itself is the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public DiscusItemView_ViewBinding(DiscusItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_discuss_user_img, "field 'mUserAvatarView' and method 'onReply'");
    target.mUserAvatarView = Utils.castView(view, R.id.iv_discuss_user_img, "field 'mUserAvatarView'", RoundedImageView.class);
    avatarView = view;
    // The avatar and the name both route to the same onReply. The debouncing listener ignores a
    // tap that arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_user_name, "field 'mUserNameTv' and method 'onReply'");
    target.mUserNameTv = Utils.castView(view, R.id.tv_discuss_user_name, "field 'mUserNameTv'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReply();
      }
    });
    target.mDiscussContentTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_content, "field 'mDiscussContentTv'", TextView.class);
    target.mDiscussTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'mDiscussTimeTv'", TextView.class);
    target.mDiscussPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_praise_count, "field 'mDiscussPraiseCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_discuss_praise_btn, "field 'mPraiseBtn' and method 'praiseClicked'");
    target.mPraiseBtn = Utils.castView(view, R.id.cb_discuss_praise_btn, "field 'mPraiseBtn'", CheckBox.class);
    praiseBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.praiseClicked(p0, p1);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mUserAvatarView = null;
    target.mUserNameTv = null;
    target.mDiscussContentTv = null;
    target.mDiscussTimeTv = null;
    target.mDiscussPraiseCountTv = null;
    target.mPraiseBtn = null;

    // Detaching the listeners stops the views from calling into a target whose fields are now
    // null.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    ((CompoundButton) praiseBtnView).setOnCheckedChangeListener(null);
    praiseBtnView = null;
  }
}
