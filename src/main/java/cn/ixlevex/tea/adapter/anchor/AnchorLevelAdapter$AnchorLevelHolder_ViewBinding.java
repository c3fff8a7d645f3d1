/*
 * Finds the holder's radio button in the item view when constructed and clears it on unbind.
 * Unbind works only once, so the holder's field is valid only between these two calls.
 */
package cn.ixlevex.tea.adapter.anchor;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class AnchorLevelAdapter$AnchorLevelHolder_ViewBinding implements Unbinder {
  private AnchorLevelAdapter.AnchorLevelHolder target;

  @UiThread
  public AnchorLevelAdapter$AnchorLevelHolder_ViewBinding(AnchorLevelAdapter.AnchorLevelHolder target,
      View source) {
    this.target = target;

    target.mLevelBtn = Utils.findRequiredViewAsType(source, R.id.rb_anchor_level, "field 'mLevelBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLevelAdapter.AnchorLevelHolder target = this.target;
    // A second unbind fails here because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelBtn = null;
  }
}
