/*
 * Wires the cancel dialog's views for ButterKnife. It fills the avatar, username and tip fields
 * from the source view and sends both button clicks to btnClick. unbind nulls those fields and
 * detaches the click listeners, and it throws if bindings are already cleared.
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

public class LiveCancelDialog_ViewBinding implements Unbinder {
  private LiveCancelDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public LiveCancelDialog_ViewBinding(LiveCancelDialog target) {
    // Searches from the window's decor view; the dialog's own bind call passes its inflated root
    // instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCancelDialog_ViewBinding(final LiveCancelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'btnClick'");
    confirmView = view;
    // Debouncing drops a rapid second tap, so btnClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'btnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCancelDialog target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
