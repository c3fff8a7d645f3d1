/*
 * Binds the module-2 holder's series RecyclerView by id after the base binding has set the title.
 * Unbind nulls that field before the base clears the title, and a second unbind throws because
 * target is already null.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule2Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule2Holder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule2Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule2Holder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a repeated unbind fail at once.
    this.target = null;

    target.mSeriesListView = null;

    super.unbind();
  }
}
