/*
 * Connects a CommunityRecommendAdapter.RecommendHolder to the views of its card. The constructor
 * resolves six children by id from the holder's root view, assigns them to the holder's fields and
 * routes the checkbox's checked changes to editItem. unbind clears those fields and the listener,
 * and it may run only once for each binding.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityRecommendAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private CommunityRecommendAdapter.RecommendHolder target;

  private View editBtnView;

  @UiThread
  public CommunityRecommendAdapter$RecommendHolder_ViewBinding(
      final CommunityRecommendAdapter.RecommendHolder target, View source) {
    this.target = target;

    View view;
    // When source lacks this id, the required lookup throws, and the quoted text names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.cb_community_edit, "field 'mEditBtn' and method 'editItem'");
    target.mEditBtn = Utils.castView(view, R.id.cb_community_edit, "field 'mEditBtn'", CheckBox.class);
    // The raw view is stored for unbind to detach the listener. Every state change, including one
    // from setChecked, calls editItem with the button and its new state.
    editBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.editItem(p0, p1);
      }
    });
    target.mCommunityImg = Utils.findRequiredViewAsType(source, R.id.iv_community, "field 'mCommunityImg'", ImageView.class);
    target.mCommunityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mCommunityTitleTv'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.single_item_name_image, "field 'mUserAvatar'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_community_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRecommendAdapter.RecommendHolder target = this.target;
    // Calling unbind again finds target null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound view is nulled, and after that the checked-change listener is removed so the
    // checkbox stops calling into the holder.
    target.mEditBtn = null;
    target.mCommunityImg = null;
    target.mCommunityTitleTv = null;
    target.mUserAvatar = null;
    target.mUsernameTv = null;
    target.mCountTv = null;

    ((CompoundButton) editBtnView).setOnCheckedChangeListener(null);
    editBtnView = null;
  }
}
