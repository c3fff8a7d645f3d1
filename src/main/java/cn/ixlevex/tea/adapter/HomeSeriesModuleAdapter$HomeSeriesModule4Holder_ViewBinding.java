/*
 * Binds the module-4 holder on top of the goods binding, which has already set the goods list, the
 * footer line and the title. The series image becomes both a typed field and a click source. The
 * all-goods text is only a click source, and both routes reach toSeriesGoods through debounced
 * listeners. Unbind clears the image field and both listeners before the goods and base bindings
 * clear their own.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule4Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule4Holder target;

  private View seriesImgView;

  private View goodsAllView;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule4Holder_ViewBinding(final HomeSeriesModuleAdapter.HomeSeriesModule4Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same local is reused for the second view, so each view is saved to its own field before
    // it is replaced.
    view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
    target.mSeriesImgView = Utils.castView(view, R.id.iv_series_img, "field 'mSeriesImgView'", ImageView.class);
    seriesImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
    // No holder field receives this view; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_all, "method 'toSeriesGoods'");
    goodsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule4Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesImgView = null;

    seriesImgView.setOnClickListener(null);
    seriesImgView = null;
    goodsAllView.setOnClickListener(null);
    goodsAllView = null;

    super.unbind();
  }
}
