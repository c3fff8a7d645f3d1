/*
 * Connects EvaluationActivity's back button, tab group and pager fields to their layout views,
 * sends back-button clicks to back(), and undoes this in unbind. Lookups are required, so a
 * missing id or a wrong view type fails during construction.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backBtnView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // Clicks that arrive before the previous one has been handled are dropped, so a double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mEvaluationTab = Utils.findRequiredViewAsType(source, R.id.rg_evaluation_tab, "field 'mEvaluationTab'", RadioGroup.class);
    target.mEvaluationPages = Utils.findRequiredViewAsType(source, R.id.vp_evaluation_page, "field 'mEvaluationPages'", ViewPager.class);
  }

  /**
   * Nulls the bound fields and detaches the back listener; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mEvaluationTab = null;
    target.mEvaluationPages = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
