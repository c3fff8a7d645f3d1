/*
 * Binds the fields shared by goods modules, the goods RecyclerView and the footer line, after the
 * base binding has set the title. The module 4, 5 and 6 bindings extend this one, so its
 * constructor runs between the base step and theirs. Its unbind clears these two fields before the
 * base clears the title.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    // Bound as a plain View, so no type check applies to it.
    target.mFooterLine = Utils.findRequiredView(source, R.id.line_footer, "field 'mFooterLine'");
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsListView = null;
    target.mFooterLine = null;

    super.unbind();
  }
}
