/*
 * Connects a CommunityItemAdapter.RecommendHolder to its row layout. The constructor finds six
 * child views by id in the source view, stores them in the holder's fields, and sends the check
 * box's checked-change events to the holder's editItem. unbind undoes this by clearing those
 * fields and the listener, and it may run only once per instance.
 */
package cn.ixlevex.tea.adapter;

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

public class CommunityItemAdapter$RecommendHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value here means the bindings are already cleared.
   */
  private CommunityItemAdapter.RecommendHolder target;

  /**
   * This is kept so unbind can still remove the checked-change listener after it has nulled the
   * holder's mEditBtn field.
   */
  private View editBtnView;

  @UiThread
  public CommunityItemAdapter$RecommendHolder_ViewBinding(CommunityItemAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing, so it names both
    // the field and the listener method that use this view.
    view = Utils.findRequiredView(source, R.id.cb_community_edit, "field 'mEditBtn' and method 'editItem'");
    target.mEditBtn = Utils.castView(view, R.id.cb_community_edit, "field 'mEditBtn'", CheckBox.class);
    editBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.editItem(buttonView, isChecked);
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
    CommunityItemAdapter.RecommendHolder target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
