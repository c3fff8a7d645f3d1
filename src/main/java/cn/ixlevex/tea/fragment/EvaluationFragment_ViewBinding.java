/*
 * Binds and clears the three views that EvaluationFragment marks with @BindView, following
 * ButterKnife's Unbinder contract.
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

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from source
    // or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_evaluation_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEvaluationListView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_list, "field 'mEvaluationListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second unbind throws, since target is cleared on the first; the fields are then nulled so
    // the fragment holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mEvaluationListView = null;
    target.mAnimationView = null;
  }
}
