/*
 * Fills PraiseAndShareFragment's list, refresh layout and spinner fields by looking each up by id
 * in the source view, failing if any is absent or of another type. unbind sets those three fields
 * and the kept target back to null, and throws when the bindings are already cleared.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PraiseAndShareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the single allowed unbind.
   */
  private PraiseAndShareFragment target;

  @UiThread
  public PraiseAndShareFragment_ViewBinding(PraiseAndShareFragment target, View source) {
    this.target = target;

    target.mPraiseListView = Utils.findRequiredViewAsType(source, R.id.rv_praise_list, "field 'mPraiseListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_praise_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseAndShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPraiseListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
