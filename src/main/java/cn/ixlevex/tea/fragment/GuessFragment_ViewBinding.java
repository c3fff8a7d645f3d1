/*
 * Links the three views of the guess layout to the matching fields of a GuessFragment, and clears
 * them again on unbind. The constructor looks up each view by id under the given root. The quoted
 * field name identifies which view is missing when a lookup fails. unbind nulls the fields and the
 * stored target.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class GuessFragment_ViewBinding implements Unbinder {
  private GuessFragment target;

  @UiThread
  public GuessFragment_ViewBinding(GuessFragment target, View source) {
    this.target = target;

    target.mGuessGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_guess, "field 'mGuessGoodsListView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_guess_title, "field 'mTitleLayout'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.line_top, "field 'mTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessFragment target = this.target;
    // target is set to null below, so a second unbind throws; unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuessGoodsListView = null;
    target.mTitleLayout = null;
    target.mTopLine = null;
  }
}
