/*
 * Binds the title TextView that every series module holder declares, and serves as the Unbinder
 * for the holder. Unbind is marked CallSuper: subclasses clear their own fields first and then
 * call it, and it throws if target has already been cleared.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding implements Unbinder {
  private HomeSeriesModuleAdapter.HomeSeriesModuleHolder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModuleHolder target,
      View source) {
    this.target = target;

    target.mSeriesTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'mSeriesTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesTitleTv = null;
  }
}
