/*
 * Shows the goods of one category, passed in by intent extras, in a two-column grid with
 * pull-to-refresh, a sort bar and a banner ad. onCreate sets things up in a fixed order: goodsList
 * is created before the adapter takes it, and the adapter exists before loadGoods fills the list.
 * Each load, on first open and on every pull, fetches the category on an IO thread. On the main
 * thread it replaces the contents of the shared goodsList in place, so the adapter, which holds
 * the same list object, shows the new items. Tapping a grid item opens the detail screen for that
 * item's id.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ApiClient;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.Goods2Adapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.welvaria.show.QuadsSDKManager;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.size.BannerAdvertSize;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassificationResultActivity extends BaseActivity {

  /**
   * These fields are filled by the generated binding class, and mTitleBar is used right after
   * super.onCreate, so the binding must be in place by then.
   */
  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.rv_goods_list)
  RecyclerView mClassificationListView;
  @BindView(R.id.tv_up_date)
  TextView mUpdateView;
  @BindView(R.id.ll_sales_volume)
  LinearLayout mSalesVolumeView;
  @BindView(R.id.ll_price)
  LinearLayout mPriceView;
  @BindView(R.id.ll_discount)
  LinearLayout mDiscountView;
  @BindView(R.id.iv_sales_volume_d)
  ImageView mSalesVolumeDView;
  @BindView(R.id.iv_sales_volume_u)
  ImageView mSalesVolumeUView;
  @BindView(R.id.iv_price_d)
  ImageView mPriceDView;
  @BindView(R.id.iv_price_u)
  ImageView mPriceUView;
  @BindView(R.id.iv_discount_d)
  ImageView mDiscountDView;
  @BindView(R.id.iv_discount_u)
  ImageView mDiscountUView;
  @BindView(R.id.srl_goods_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;
  @BindView(R.id.adContainer)
  FrameLayout adContainer;

  private String categoryName;
  /**
   * Holds -1 when the intent carries no category_id, and that -1 is still sent in the request.
   */
  private int categoryId;
  /**
   * The adapter holds this same list object, so it is changed only through clear and addAll, never
   * reassigned. If it were replaced with a new list, the grid would keep showing the old one.
   */
  private List<GoodsNormal> goodsList;
  private Goods2Adapter goodsAdapter;

  private void loadGoods() {
    Observable<GoodsList> observable = ApiClient.getInstance().getApiService().getGoodsByCategory(categoryId);
    Observer<GoodsList> observer = new Observer<GoodsList>() {
      @Override
      public void onSubscribe(Disposable d) {
        // The subscription is added to the inherited compositeDisposable so it is disposed
        // together with the activity's other subscriptions.
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(GoodsList goodsGson) {
        // The spinner is stopped and hidden on every response, whatever its code.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Only code 0 replaces the list. Any other code leaves the current goods on screen, but
        // the refresh header is still closed below.
        if (goodsGson.getCode() == 0) {
          List<GoodsNormal> data=goodsGson.getData();
          // Clearing first makes this a full replace: a list of 10 items given a response of 4
          // ends with exactly 4.
          goodsList.clear();
          goodsList.addAll(data);
          goodsAdapter.notifyDataSetChanged();
        }
        // finishRefresh is called in both onNext and onError, so the pull-to-refresh header is
        // closed on success and on failure.
        mRefreshLayout.finishRefresh();
      }

      @Override
      public void onError(Throwable e) {
        // On failure the existing goods stay, the error is logged, and a generic error toast is
        // shown.
        Logger.logThrowable(e);
        mRefreshLayout.finishRefresh();
        ToastUtils.showError(context);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {

      }
    };
    // request on a background scheduler, deliver results on the main thread
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  private void setupGoodsList() {
    mClassificationListView.setLayoutManager(new GridLayoutManager(context, 2));
    // Adds a white border 15dp wide in both directions, converted to pixels so the spacing scales
    // with screen density.
    BorderItemDecoration borderItemDecoration = new BorderItemDecoration(Color.WHITE, DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 15.0F));
    mClassificationListView.addItemDecoration(borderItemDecoration);
    goodsAdapter = new Goods2Adapter(context, goodsList);
    mClassificationListView.setAdapter(goodsAdapter);
    // The adapter passes a position that indexes goodsList directly, and openGoodsInfo reads the
    // id at that position.
    goodsAdapter.setOnItemClickListener(this::openGoodsInfo);
  }

  private void setupRefresh() {
    // Only pull-down refresh is enabled, and each pull calls loadGoods again for the same
    // category.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this::onRefresh);
  }

  private void openGoodsInfo(View view, int position) {
    Intent intent = new Intent(this, GoodsInfoActivity.class);
    intent.putExtra("goods_id", goodsList.get(position).getId());
    startActivity(intent);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    loadGoods();
  }

  /**
   * Keeps exactly one of the four sort options selected. For sales volume, price and discount, it
   * also flips that option's arrow on each tap. It changes only view state: goodsList is not
   * reordered and nothing is reloaded, and the other options' arrows keep their last direction.
   */
  @OnClick({R.id.tv_up_date, R.id.ll_sales_volume, R.id.ll_price, R.id.ll_discount})
  public void clickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_up_date:
        mUpdateView.setSelected(true);
        mSalesVolumeView.setSelected(false);
        mPriceView.setSelected(false);
        mDiscountView.setSelected(false);
        break;
      case R.id.ll_sales_volume:
        mSalesVolumeView.setSelected(true);
        mUpdateView.setSelected(false);
        mPriceView.setSelected(false);
        mDiscountView.setSelected(false);
        // isShown is true only when the view and all of its ancestors are visible. If the down
        // arrow is showing, the tap switches to the up arrow. In any other case, including both
        // arrows hidden, it shows the down arrow.
        if (mSalesVolumeDView.isShown()) {
          mSalesVolumeDView.setVisibility(View.GONE);
          mSalesVolumeUView.setVisibility(View.VISIBLE);
        } else {
          mSalesVolumeDView.setVisibility(View.VISIBLE);
          mSalesVolumeUView.setVisibility(View.GONE);
        }
        break;
      case R.id.ll_price:
        mPriceView.setSelected(true);
        mUpdateView.setSelected(false);
        mSalesVolumeView.setSelected(false);
        mDiscountView.setSelected(false);
        if (mPriceDView.isShown()) {
          mPriceDView.setVisibility(View.GONE);
          mPriceUView.setVisibility(View.VISIBLE);
        } else {
          mPriceDView.setVisibility(View.VISIBLE);
          mPriceUView.setVisibility(View.GONE);
        }
        break;
      case R.id.ll_discount:
        mDiscountView.setSelected(true);
        mUpdateView.setSelected(false);
        mSalesVolumeView.setSelected(false);
        mPriceView.setSelected(false);
        if (mDiscountDView.isShown()) {
          mDiscountDView.setVisibility(View.GONE);
          mDiscountUView.setVisibility(View.VISIBLE);
        } else {
          mDiscountDView.setVisibility(View.VISIBLE);
          mDiscountUView.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_classification_result;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    goodsList = new ArrayList<>();
    Intent intent=getIntent();
    categoryId=intent.getIntExtra("category_id",-1);
    categoryName=intent.getStringExtra("category_name");
    mTitleBar.setTitle(categoryName);
    // The adapter must be built here, after goodsList exists, and before loadGoods can deliver
    // results into it.
    setupGoodsList();
    setupRefresh();
    loadBannerAd();
    loadGoods();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the banner view held by the ad manager singleton, which lives beyond this activity.
    QuadsSDKManager.getInstance().destroyBannerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onResume also runs before the first load completes, and the check guards against a missing
    // adapter. On later resumes, for example returning from the detail screen, the visible rows
    // are rebound from goodsList.
    if(goodsAdapter!=null){
      goodsAdapter.notifyDataSetChanged();;
    }
  }

  private void loadBannerAd() {
    // Clears any earlier banner, so a repeated call does not stack ads inside the container.
    adContainer.removeAllViews();
    Point point = new Point();
    int width = ScreenUtils.getScreenWidth();
    String adSizeKey = BannerAdvertSize.BANNER_600_400.getSizeKey();

    // Requests a banner as wide as the screen, using a fixed size key. The callbacks only log, so
    // an ad failure never affects the goods list.
    QuadsSDKManager.getInstance().showBannerAd(this, adContainer, width, 0, adSizeKey, new OnSimpleAdCallback() {
      @Override
      public void onAdShow(String pid) {
        LogUtils.d("onAdShow");
      }

      @Override
      public void onAdError(String pid, String code, String message) {
        LogUtils.d("onAdError \n" + message + "\ncode:" + code);
      }

      @Override
      public void onAdClicked(String pid) {
        LogUtils.d("onAdClicked");
      }
    });
  }
}
