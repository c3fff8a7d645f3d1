/*
 * Wires the live data sheet's views for ButterKnife. It fills the avatar, username and four count
 * fields from the source view and routes the close button to cancelClick. unbind nulls all six
 * fields, detaches that listener and throws if called a second time.
 */
package cn.ixlevex.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveDataDialog_ViewBinding implements Unbinder {
  private LiveDataDialog target;

  private View cancelView;

  @UiThread
  public LiveDataDialog_ViewBinding(LiveDataDialog target) {
    // Searches from the window's decor view; the dialog binds against its inflated root through
    // the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDataDialog_ViewBinding(final LiveDataDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is of another class, so the
    // layout must hold all six.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
    target.mMsgCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_count, "field 'mMsgCountTv'", TextView.class);
    target.mMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_money_count, "field 'mMoneyCountTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_order_count, "field 'mOrderCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_share_cancel, "method 'cancelClick'");
    cancelView = view;
    // The debouncing wrapper ignores a quick repeat tap. cancelClick takes no view, so the tapped
    // view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataDialog target = this.target;
    // The null check makes a repeated unbind fail, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mUserCountTv = null;
    target.mMsgCountTv = null;
    target.mMoneyCountTv = null;
    target.mOrderCountTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
