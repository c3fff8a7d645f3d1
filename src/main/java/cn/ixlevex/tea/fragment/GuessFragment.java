/*
 * Shows a grid of at most four goods related to one product and opens a product page when an item
 * is tapped. initData reads the product id and the top-line flag from the fragment arguments and
 * creates goodsList. initData must run before initView, because initView reads showTopLine and
 * hands that same list to the adapter. loadData requests the related goods only when a product id
 * was supplied. The response refills the list in place, so the adapter redraws the new items
 * without being replaced.
 */
package cn.ixlevex.tea.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.adapter.Goods2Adapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：猜你喜欢
 */

public class GuessFragment extends LazyLoadFragment {

  @BindView(R.id.rv_goods_guess)
  RecyclerView mGuessGoodsListView;
  @BindView(R.id.ll_guess_title)
  LinearLayout mTitleLayout;
  @BindView(R.id.line_top)
  View mTopLine;

  /**
   * -1 means no product id was passed; loadData then sends no request.
   */
  private int goodsId = -1;
  private boolean showTopLine;
  private List<GoodsNormal> goodsList;
  private Goods2Adapter adapter;


  /**
   * The request runs on the IO scheduler and its result arrives on the main thread, because onNext
   * touches views and the adapter; the subscription joins the inherited compositeDisposable.
   */
  private void loadGuessGoods() {
    ApiClient.getInstance().getApiService().getGuessGoods(goodsId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<GoodsList>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(GoodsList goodsList) {
            if (goodsList.getCode() == 0) {
              List<GoodsNormal> data = goodsList.getData();
              // An empty result hides the title and the top line, but the list is still cleared
              // below, so earlier items disappear.
              if (data.isEmpty()) {
                mTitleLayout.setVisibility(View.GONE);
                mTopLine.setVisibility(View.GONE);
              }
              GuessFragment.this.goodsList.clear();
              // Keeps at most four items: a result of 7 adds positions 0 to 3, while a result of 3
              // adds all three.
              if (data.size() > 4) {
                GuessFragment.this.goodsList.addAll(data.subList(0, 4));
              } else {
                GuessFragment.this.goodsList.addAll(data);
              }
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showNetworkError(context);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void initGoodsList() {
    mGuessGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
    // The 15 dp gap is converted to pixels once and used for both spacing arguments of the white
    // border decoration.
    int space = DensityUtils.dp2px(this.context, 15.0F);
    mGuessGoodsListView
        .addItemDecoration(new BorderItemDecoration(Color.WHITE, space, space));
    adapter = new Goods2Adapter(context, goodsList);
    mGuessGoodsListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> onGoodsClick(view, position));
  }

  /**
   * position indexes goodsList, the same list the adapter draws, so the id belongs to the tapped
   * cell.
   */
  private void onGoodsClick(View view, int position) {
    IntentBuilder.create(context, GoodsInfoActivity.class)
        .putExtra("goods_id", goodsList.get(position).getId())
        .start();
  }


  @Override
  protected void initData() {
    goodsList = new ArrayList<>();
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.goodsId = bundle.getInt("goods_id", -1);
      this.showTopLine = bundle.getBoolean("guess_top_line_show", false);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_guess;
  }

  @Override
  protected void initView(View view) {
    mTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
    initGoodsList();
  }

  @Override
  protected void loadData() {
    if (goodsId != -1)
      loadGuessGoods();
  }

  @Override
  public void onResume() {
    super.onResume();
    // adapter stays null until initView has run, so the refresh is skipped before the views exist.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }
}
