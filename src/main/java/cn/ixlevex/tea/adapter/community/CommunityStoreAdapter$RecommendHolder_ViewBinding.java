/*
 * Attaches the recommend holder's check box, image and title views to its fields, and routes check
 * changes on the box to the holder's editItem. The constructor needs the item view, and unbind
 * undoes each step so the holder and its views can be released.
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

public class CommunityStoreAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private CommunityStoreAdapter.RecommendHolder target;

  /**
   * The box is kept in its own field so that unbind can still reach it to remove the listener
   * after the holder's fields are nulled.
   */
  private View editBtnView;

  @UiThread
  public CommunityStoreAdapter$RecommendHolder_ViewBinding(
      final CommunityStoreAdapter.RecommendHolder target, View source) {
    this.target = target;

    View view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityStoreAdapter.RecommendHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditBtn = null;
    target.mCommunityImg = null;
    target.mCommunityTitleTv = null;

    ((CompoundButton) editBtnView).setOnCheckedChangeListener(null);
    editBtnView = null;
  }
}
