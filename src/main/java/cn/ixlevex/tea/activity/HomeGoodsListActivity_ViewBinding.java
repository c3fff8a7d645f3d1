/*
 * Wires the views of a goods-list screen into fields of a HomeGoodsListActivity and later releases
 * them. The two-argument constructor looks up each required view by id under a root view, casts it
 * to the field's type and stores it on the target. It also attaches a click handler to the
 * first-goods layout that forwards to onFirstGoodsClick. unbind may run only once: it nulls every
 * bound field, detaches that click listener and drops its own references.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.SearchBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;

public class HomeGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomeGoodsListActivity target;
  
  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View firstGoodsView;
  
  @UiThread
  public HomeGoodsListActivity_ViewBinding(HomeGoodsListActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public HomeGoodsListActivity_ViewBinding(final HomeGoodsListActivity target, View source) {
    this.target = target;
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sbn_searchBar, "field 'mSearchBar'", SearchBarNormal.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Looked up as a plain View first because it serves both as a field and as a click source; the
    // quoted description names both in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.cl_goods_first, "field 'mFirstGoodsLayout' and method 'onFirstGoodsClick'");
    target.mFirstGoodsLayout = Utils.castView(view, R.id.cl_goods_first, "field 'mFirstGoodsLayout'", ConstraintLayout.class);
    this.firstGoodsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onFirstGoodsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onFirstGoodsClick();
          }
        });
    target.mFirstGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img_first, "field 'mFirstGoodsImgView'", RoundedImageView.class);
    target.mFirstGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mFirstGoodsNameTv'", TextView.class);
    target.mFirstGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mFirstGoodsPriceTv'", TextView.class);
    target.mFirstGoodsDesTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mFirstGoodsDesTv'", TextView.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListActivity homeGoodsListActivity = this.target;
    if (homeGoodsListActivity != null) {
      this.target = null;
      homeGoodsListActivity.mSearchBar = null;
      homeGoodsListActivity.mBanner = null;
      homeGoodsListActivity.mFirstGoodsLayout = null;
      homeGoodsListActivity.mFirstGoodsImgView = null;
      homeGoodsListActivity.mFirstGoodsNameTv = null;
      homeGoodsListActivity.mFirstGoodsPriceTv = null;
      homeGoodsListActivity.mFirstGoodsDesTv = null;
      homeGoodsListActivity.mGoodsListView = null;
      // Removing the listener releases the anonymous class, which holds the activity through the
      // captured target.
      this.firstGoodsView.setOnClickListener(null);
      this.firstGoodsView = null;
      return;
    } 
    // Reached only when target is already null, that is when unbind is called a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
