/*
 * Lists article templates page by page, ten per request, in a pull-to-refresh list; tapping a
 * template opens ArticleCreateActivity with that template and the order that came in through the
 * intent. pageNum, totalCount and articles are shared by the refresh, load-more and response
 * callbacks. Refresh resets pageNum to 1 and load-more increments it. When the response arrives,
 * pageNum decides whether to replace or append. onComplete compares the loaded count with the
 * total from the first page and switches load-more off once everything is shown.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ArticleTemplateAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ArticleTemplateList;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.dao.manager.UserSession;
import cn.ixlevex.tea.net.ApiManager;
import cn.ixlevex.tea.net.ApiService;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.ErrorHandler;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleTemplateActivity extends BaseActivity {

  @BindView(R.id.srl_template)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;
  @BindView(R.id.rv_template_list)
  RecyclerView mTemplateListView;

  /**
   * Total reported by the server on the first page; later pages do not update it.
   */
  private int totalCount;
  /**
   * Page requested by the latest loadData call, starting at 1.
   */
  private int pageNum = 1;
  private PayGoods orderGoods;
  private List<ArticleTemplateList.DataBean> articles;
  private ArticleTemplateAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_template;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    articles = new ArrayList<>();
    Intent intent = getIntent();
    orderGoods = intent.getParcelableExtra("order_info");
    initList();
    initRefresh();
    loadData();
  }

  private void initList() {
    mTemplateListView.setLayoutManager(new LinearLayoutManager(mContext));
    // This color value is passed as the divider color of the item decoration.
    int dimension = getResources().getColor(R.color.color_F2F2F2);
    mTemplateListView.addItemDecoration(new DefaultItemDecoration(dimension));
    adapter = new ArticleTemplateAdapter(mContext, articles);
    mTemplateListView.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  private void onItemClick(View view, int position) {
    // position indexes articles directly, so the adapter must display the same list instance it
    // was given.
    ActivityLauncher.with(mContext, ArticleCreateActivity.class)
            .putExtra("template_data", articles.get(position))
            .putExtra("order_info", orderGoods)
            .start();
  }

  private void initRefresh() {
    mRefreshLayout.setOnRefreshListener(this::onRefresh);
    mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    pageNum = 1;
    loadData();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before the request; onError rolls it back so a failed page can be retried with
    // the same number.
    pageNum++;
    loadData();
  }

  private void loadData() {
    ApiService apiService = ApiManager.getInstance().getApiService();
    String uid = UserSession.getUid();
    Observable<ArticleTemplateList> observable = apiService.getArticleTemplates(ApiHelper.getApiKey(), uid, pageNum, 10);
    Observer<ArticleTemplateList> observer = new Observer<ArticleTemplateList>() {

      @Override
      public void onNext(ArticleTemplateList artcieTemplateList) {
        // The labeled block lets a null response skip the list update while still hiding the
        // loading spinner.
        rs: {
          mAnimationView.getIndeterminateDrawable().stop();
          mAnimationView.setVisibility(View.GONE);
          if (artcieTemplateList == null) {
            break rs;
          }
          // Page 1 replaces the list and records the total; later pages append to it.
          if (pageNum == 1) {
            articles.clear();
            totalCount = artcieTemplateList.getTotal();
          }
          List<ArticleTemplateList.DataBean> tempList = artcieTemplateList.getData();
          articles.addAll(tempList);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onSubscribe(Disposable d) {
        mCompositeDisposable.add(d);
      }

      @Override
      public void onError(Throwable e) {
        ErrorHandler.handle(e);
        // Page 1 is never decremented, so pageNum stays at least 1. Both indicators are finished
        // because either a refresh or a load-more may be in progress.
        if (pageNum > 1) {
          pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {
        // Example with a total of 25: page 1 leaves 10 < 25 and re-enables load-more, page 2
        // leaves 20 < 25, and page 3 reaches 25 and marks that there is no more data.
        if (pageNum == 1) {
          mRefreshLayout.finishRefresh();
          if (articles.size() >= totalCount) {
            // 没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            // 处于可加载的状态
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (articles.size() >= totalCount) {
            // 没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            // 处于可加载的状态
            mRefreshLayout.finishLoadMore();
          }
        }
      }

    };
    // The request runs on the io scheduler and every callback runs on the main thread, which the
    // view updates above require.
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

}
