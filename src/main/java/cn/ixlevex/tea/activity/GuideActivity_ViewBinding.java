/*
 * Connects GuideActivity's annotated fields and click handler to its layout. The constructor looks
 * up the pager, the indicator group and the enter button by id. It gives the enter button and the
 * skip text debounced listeners that both call onJump. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind reverses this, nulling the activity's fields and
 * removing both listeners; a second call throws.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131230889;

  private View view2131232533;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mGuideContainer = Utils.findRequiredViewAsType(source, R.id.vp_guild, "field 'mGuideContainer'", ViewPager.class);
    target.mPageIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.rg_page_positions, "field 'mPageIndicatorContainer'", RadioGroup.class);
    // The enter button is fetched once as a plain View, so the same object serves as the field and
    // as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_guide_intent, "field 'mIntentBtn' and method 'onJump'");
    target.mIntentBtn = Utils.castView(view, R.id.btn_guide_intent, "field 'mIntentBtn'", Button.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
    // The skip text has no field in the activity; it is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_pass, "method 'onJump'");
    view2131232533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideContainer = null;
    target.mPageIndicatorContainer = null;
    target.mIntentBtn = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131232533.setOnClickListener(null);
    view2131232533 = null;
  }
}
