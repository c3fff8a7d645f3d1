/*
 * Stores each view field of ClassificationResultActivity from the given view tree. The four sort
 * controls are looked up once each, cast to their field type, and given a listener that passes the
 * tapped view to clickListener, which tells them apart by id. The other views are only
 * type-checked lookups. Calling unbind nulls every field and detaches the four listeners, and it
 * can succeed only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassificationResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ClassificationResultActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View updateClickView;
  private View salesVolumeClickView;
  private View priceClickView;
  private View discountClickView;

  @UiThread
  public ClassificationResultActivity_ViewBinding(ClassificationResultActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationResultActivity_ViewBinding(final ClassificationResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mClassificationListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mClassificationListView'", RecyclerView.class);
    // A single lookup serves both the field and the listener. The description names both uses, so
    // a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'mUpdateView' and method 'clickListener'");
    // castView throws if the view found is not a TextView.
    target.mUpdateView = Utils.castView(view, R.id.tv_up_date, "field 'mUpdateView'", TextView.class);
    updateClickView = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not flip
    // an arrow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and clickListener switches on its id.
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales_volume, "field 'mSalesVolumeView' and method 'clickListener'");
    target.mSalesVolumeView = Utils.castView(view, R.id.ll_sales_volume, "field 'mSalesVolumeView'", LinearLayout.class);
    salesVolumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mPriceView' and method 'clickListener'");
    target.mPriceView = Utils.castView(view, R.id.ll_price, "field 'mPriceView'", LinearLayout.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mDiscountView' and method 'clickListener'");
    target.mDiscountView = Utils.castView(view, R.id.ll_discount, "field 'mDiscountView'", LinearLayout.class);
    discountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // These views have no click handling, so they only need the type-checked lookup.
    target.mSalesVolumeDView = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_d, "field 'mSalesVolumeDView'", ImageView.class);
    target.mSalesVolumeUView = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_u, "field 'mSalesVolumeUView'", ImageView.class);
    target.mPriceDView = Utils.findRequiredViewAsType(source, R.id.iv_price_d, "field 'mPriceDView'", ImageView.class);
    target.mPriceUView = Utils.findRequiredViewAsType(source, R.id.iv_price_u, "field 'mPriceUView'", ImageView.class);
    target.mDiscountDView = Utils.findRequiredViewAsType(source, R.id.iv_discount_d, "field 'mDiscountDView'", ImageView.class);
    target.mDiscountUView = Utils.findRequiredViewAsType(source, R.id.iv_discount_u, "field 'mDiscountUView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationResultActivity target = this.target;
    // Throws on a second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the destroyed layout.
    target.mTitleBar = null;
    target.mClassificationListView = null;
    target.mUpdateView = null;
    target.mSalesVolumeView = null;
    target.mPriceView = null;
    target.mDiscountView = null;
    target.mSalesVolumeDView = null;
    target.mSalesVolumeUView = null;
    target.mPriceDView = null;
    target.mPriceUView = null;
    target.mDiscountDView = null;
    target.mDiscountUView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
    target.adContainer = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    salesVolumeClickView.setOnClickListener(null);
    salesVolumeClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    discountClickView.setOnClickListener(null);
    discountClickView = null;
  }
}
