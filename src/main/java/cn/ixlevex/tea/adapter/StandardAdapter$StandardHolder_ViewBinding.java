/*
 * Connects a StandardHolder to its layout: it looks up the title TextView and the LabelsView by
 * id, and unbind clears both fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.donkingliang.labels.LabelsView;

public class StandardAdapter$StandardHolder_ViewBinding implements Unbinder {
  private StandardAdapter.StandardHolder target;

  @UiThread
  public StandardAdapter$StandardHolder_ViewBinding(StandardAdapter.StandardHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // A missing id, or a view of another class, makes this lookup throw with the field name in the
    // message.
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mLabelView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardAdapter.StandardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLabelView = null;
  }
}
