/*
 * Wires GoodsInfoActivity to its product-detail layout. The constructor looks up each required
 * view by id, assigns it straight into the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Because those fields and methods are
 * accessed directly, they must stay visible from this package. Eight clickable views are also kept
 * here so unbind can strip their listeners; unbind then clears the activity's fields, after which
 * the binding cannot be used again.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.EmptyControlVideo;
import cn.ixlevex.tea.view.TitleBarNormal;
import cn.ixlevex.tea.view.WrapLinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.ms.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as proof that unbind already ran.
   */
  private GoodsInfoActivity target;

  /**
   * One reference per clickable view, including the four views whose only binding is a click
   * handler with no activity field.
   */
  private View evaluationMoreView;
  private View buyBtnView;
  private View shoppingBagView;
  private View collectionView;
  private View serviceView;
  private View shoppingCartView;
  private View joinAgentView;
  private View shoppingStoreView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // For views without a click handler, a single call finds the view and casts it to the field's
    // type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mGoodsMenu = Utils.findRequiredViewAsType(source, R.id.tl_goods_menu, "field 'mGoodsMenu'", TabLayout.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'mGoodsView'", NestedScrollView.class);
    target.mGoodTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_title, "field 'mGoodTitleLayout'", LinearLayout.class);
    target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'mEvaluationLayout'", LinearLayout.class);
    target.mGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_des, "field 'mGoodsInfoLayout'", LinearLayout.class);
    // Views that are both fields and click targets are found first and then cast, and the untyped
    // view is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_evaluation_more, "field 'mEvaluationBtn' and method 'loadMoreEvaluation'");
    target.mEvaluationBtn = Utils.castView(view, R.id.tv_evaluation_more, "field 'mEvaluationBtn'", TextView.class);
    evaluationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the activity is not told which view was clicked.
        target.loadMoreEvaluation();
      }
    });
    target.mEvaluationListView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mEvaluationListView'", RecyclerView.class);
    target.mGoodsInfoView = Utils.findRequiredViewAsType(source, R.id.ll_goods_imgs, "field 'mGoodsInfoView'", LinearLayout.class);
    target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'mGoodsDescTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mRightLayout'", WrapLinearLayout.class);
    target.mGoodsAttrsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_attrs, "field 'mGoodsAttrsListView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mAgentView = Utils.findRequiredViewAsType(source, R.id.cl_agent_view, "field 'mAgentView'", ConstraintLayout.class);
    target.mEvaluationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'mEvaluationTitleTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mGoodsDescContentTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_des_content, "field 'mGoodsDescContentTv'", TextView.class);
    target.mSellOutTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_sell_out, "field 'mSellOutTv'", TextView.class);
    // The buy button and the add-to-cart layout both call showBuyDialog, so any difference between
    // buying and adding to the cart has to be decided inside that method.
    view = Utils.findRequiredView(source, R.id.tv_buy_btn, "field 'mBuyBtn' and method 'showBuyDialog'");
    target.mBuyBtn = Utils.castView(view, R.id.tv_buy_btn, "field 'mBuyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBuyDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shopping_car, "field 'mShoppingBagBtn' and method 'showBuyDialog'");
    target.mShoppingBagBtn = Utils.castView(view, R.id.ll_add_shopping_car, "field 'mShoppingBagBtn'", LinearLayout.class);
    shoppingBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBuyDialog();
      }
    });
    // The collection icon calls showCollectionSuccessDialog directly; this binding makes no
    // request of its own.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mCollectionBtn' and method 'showCollectionSuccessDialog'");
    target.mCollectionBtn = Utils.castView(view, R.id.iv_collection, "field 'mCollectionBtn'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCollectionSuccessDialog();
      }
    });
    // The next four views have no activity field and are bound only through a click handler, so
    // the activity cannot reach them through this class.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'toServicePage'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toServicePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'toShoppingBag'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShoppingBag();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_agent_btn, "method 'beAgent'");
    joinAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_store, "method 'toStore'");
    shoppingStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null.
    target.mTitleBar = null;
    target.mGoodsMenu = null;
    target.mGoodsView = null;
    target.mGoodTitleLayout = null;
    target.mEvaluationLayout = null;
    target.mGoodsInfoLayout = null;
    target.mEvaluationBtn = null;
    target.mEvaluationListView = null;
    target.mGoodsInfoView = null;
    target.mGuessLayout = null;
    target.mGoodsTitleTv = null;
    target.mGoodsDescTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;
    target.mRightLayout = null;
    target.mGoodsAttrsListView = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mBannerBtns = null;
    target.mAgentView = null;
    target.mEvaluationTitleTv = null;
    target.mAnimationView = null;
    target.mNoDiscussLayout = null;
    target.mGoodsDescContentTv = null;
    target.mSellOutTv = null;
    target.mBuyBtn = null;
    target.mShoppingBagBtn = null;
    target.mCollectionBtn = null;

    // Each stored view's listener is removed, so the views stop referencing listeners that capture
    // the activity.
    evaluationMoreView.setOnClickListener(null);
    evaluationMoreView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    shoppingBagView.setOnClickListener(null);
    shoppingBagView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    joinAgentView.setOnClickListener(null);
    joinAgentView = null;
    shoppingStoreView.setOnClickListener(null);
    shoppingStoreView = null;
  }
}
