/*
 * Binds the module-6 holder's more-goods text only as a click source, whose debounced clicks call
 * toSeriesGoods. No holder field is assigned here, so unbind only detaches that listener before
 * the goods and base bindings clear their fields.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule6Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule6Holder target;

  private View goodsMoreView;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule6Holder_ViewBinding(final HomeSeriesModuleAdapter.HomeSeriesModule6Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_goods_more, "method 'toSeriesGoods'");
    goodsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is only checked for an earlier unbind; this class set no holder fields of its
    // own, so none are cleared on it.
    HomeSeriesModuleAdapter.HomeSeriesModule6Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    goodsMoreView.setOnClickListener(null);
    goodsMoreView = null;

    super.unbind();
  }
}
