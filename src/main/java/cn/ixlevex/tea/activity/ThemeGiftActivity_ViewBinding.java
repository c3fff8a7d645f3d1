/*
 * Assigns the gift page's refresh layout, list and spinner fields from a layout, and clears them
 * on unbind. The single-argument constructor uses the activity window's decor view as the root to
 * search. A missing id or a view of the wrong type stops binding, and the error message contains
 * the quoted field name.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThemeGiftActivity_ViewBinding implements Unbinder {
  private ThemeGiftActivity target;

  @UiThread
  public ThemeGiftActivity_ViewBinding(ThemeGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeGiftActivity_ViewBinding(ThemeGiftActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws
    // instead of running a second time.
    this.target = null;

    target.mRefreshLayout = null;
    target.mGoodsListView = null;
    target.mAnimationView = null;
  }
}
