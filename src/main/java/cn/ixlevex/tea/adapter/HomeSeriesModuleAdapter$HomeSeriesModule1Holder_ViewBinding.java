/*
 * Connects a module-1 holder to its item view. It finds the series RecyclerView and the series
 * image by id, stores them in the holder's fields, and sends debounced clicks on the image to
 * toSeriesGoods. The base binding runs first, so the title field is set before these fields.
 * Unbind works the other way round: it clears this class's fields and listener, then calls the
 * base unbind.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule1Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule1Holder target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View seriesImgView;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule1Holder_ViewBinding(final HomeSeriesModuleAdapter.HomeSeriesModule1Holder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
    // Fetched as a plain View first because it is used both as the typed field and as the click
    // source; a missing id throws with this description in the message.
    View view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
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
    HomeSeriesModuleAdapter.HomeSeriesModule1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesListView = null;
    target.mSeriesImgView = null;

    seriesImgView.setOnClickListener(null);
    seriesImgView = null;

    super.unbind();
  }
}
