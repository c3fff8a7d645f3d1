/*
 * Binds the module-5 holder after the goods binding. It casts the series image to ImageView,
 * stores it on the holder and sends debounced clicks on it to toSeriesGoods. Unbind clears that
 * field and that listener, then hands off to the goods binding.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule5Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule5Holder target;

  private View seriesImgView;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule5Holder_ViewBinding(final HomeSeriesModuleAdapter.HomeSeriesModule5Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and castView then checks the type,
    // naming the field in its message.
    view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
    target.mSeriesImgView = Utils.castView(view, R.id.iv_series_img, "field 'mSeriesImgView'", ImageView.class);
    seriesImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule5Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesImgView = null;

    // Removing the listener drops the reference to target held by the anonymous listener.
    seriesImgView.setOnClickListener(null);
    seriesImgView = null;

    super.unbind();
  }
}
