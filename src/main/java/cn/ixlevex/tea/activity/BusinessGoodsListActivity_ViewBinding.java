/*
 * Connects BusinessGoodsListActivity to its layout. The constructor looks up each required view in
 * the source view and assigns it to the matching field on the activity. The featured goods layout
 * also gets a click listener that calls onFirstGoodsClick. unbind clears those fields and removes
 * the listener, and it can run only once per binding.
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

public class BusinessGoodsListActivity_ViewBinding implements Unbinder {
  private BusinessGoodsListActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View firstGoodsView;

  @UiThread
  public BusinessGoodsListActivity_ViewBinding(BusinessGoodsListActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessGoodsListActivity_ViewBinding(final BusinessGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sbn_searchBar, "field 'mSearchBar'", SearchBarNormal.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // One lookup serves both the field and the click binding, so the same view is cast and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.cl_goods_first, "field 'mFirstGoodsLayout' and method 'onFirstGoodsClick'");
    target.mFirstGoodsLayout = Utils.castView(view, R.id.cl_goods_first, "field 'mFirstGoodsLayout'", ConstraintLayout.class);
    firstGoodsView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
    // onFirstGoodsClick.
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
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_business_store_title, "field 'mStoreNameTv'", TextView.class);
    target.mCashDepositTv = Utils.findRequiredViewAsType(source, R.id.tv_business_store_cash_deposit, "field 'mCashDepositTv'", TextView.class);
    target.mStoreScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_business_store_score, "field 'mStoreScoreTv'", TextView.class);
    target.mStoreFansTv = Utils.findRequiredViewAsType(source, R.id.tv_business_store_fans, "field 'mStoreFansTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessGoodsListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mSearchBar = null;
    target.mBanner = null;
    target.mFirstGoodsLayout = null;
    target.mFirstGoodsImgView = null;
    target.mFirstGoodsNameTv = null;
    target.mFirstGoodsPriceTv = null;
    target.mFirstGoodsDesTv = null;
    target.mGoodsListView = null;
    target.mStoreNameTv = null;
    target.mCashDepositTv = null;
    target.mStoreScoreTv = null;
    target.mStoreFansTv = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click callback.
    firstGoodsView.setOnClickListener(null);
    firstGoodsView = null;
  }
}
