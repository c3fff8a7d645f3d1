/*
 * Connects the relation row's single CheckedTextView to the holder's field, and clears it on
 * unbind. A second unbind throws.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class RelationListAdapter$RelationListHolder_ViewBinding implements Unbinder {
  private RelationListAdapter.RelationListHolder target;

  @UiThread
  public RelationListAdapter$RelationListHolder_ViewBinding(
      RelationListAdapter.RelationListHolder target, View source) {
    this.target = target;

    // Throws if ctv_relation is missing from the row or is not a CheckedTextView.
    target.mRelationChoiceBtn = Utils.findRequiredViewAsType(source, R.id.ctv_relation, "field 'mRelationChoiceBtn'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationListAdapter.RelationListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationChoiceBtn = null;
  }
}
