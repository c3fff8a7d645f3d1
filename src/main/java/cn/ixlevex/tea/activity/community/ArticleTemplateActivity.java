/*
 * Lists article templates fetched from the server in pages of 10, with pull-to-refresh reloading
 * page 1 and load-more fetching the next page. Tapping a template opens ArticleCreateActivity with
 * that template and any order goods passed in by the caller; a short-video link goes to the video
 * upload screen instead. pageIndex, templates and totalCount are shared by the refresh, load-more
 * and response callbacks. Page 1 replaces the list and records the server total, and later pages
 * append. Comparing the list size with that total decides whether more can load.
 */
package cn.ixlevex.tea.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ArticleTemplateAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.community.ArticleTemplateList;
import cn.ixlevex.tea.bean.community.ArticleTemplateList.DataBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ApiObservable;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ArticleTemplateActivity extends BaseActivity {

  @BindView(R.id.srl_template) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_template_list) RecyclerView mTemplateListView;
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;
  @BindView(R.id.tv_short_video) TextView mShotVideoTv;
  /**
   * The 1-based page number of the request in flight; it is incremented before load-more and
   * rolled back on failure.
   */
  private int pageIndex = 1;
  private ArticleTemplateAdapter adapter;
  /**
   * The backing list is shared with the adapter, so it is changed in place rather than replaced.
   */
  private List<DataBean> templates;
  /**
   * The server-reported total, taken only from page-1 responses.
   */
  private int totalCount;
  /**
   * Goods received as order_info, forwarded unchanged to the editor; null if the caller sent none.
   */
  private ArrayList<PayGoods> payGoods;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_template;
  }

  private void loadTemplates() {
    TeaApiService apiService = ApiClient.getInstance().getApiService();
    UserUtil.getCurrentToken();
    new ApiObservable<>(apiService.getArticleTemplates(TokenUtils.getToken(), pageIndex, 10))
        .subscribe(new Observer<ArticleTemplateList>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Tracked in the shared compositeDisposable so this request can be disposed along with
            // the activity's other subscriptions.
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(ArticleTemplateList bean) {
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);
            if (bean != null) {
              // A page-1 result replaces the list, both on first load and on refresh.
              if (pageIndex == 1) {
                templates.clear();
                totalCount = bean.getTotal();
              }
              List<DataBean> temp = bean.getData();
              // Later pages append; for example, with a total of 25, the list holds 20 items after
              // page 2.
              templates.addAll(temp);
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            // Undoes the increment from onLoadMore so the next load-more retries the same page;
            // page 1 is never decremented.
            if (pageIndex > 1) {
              pageIndex--;
            }
            // Both finish calls are made because the failed request may have been either a refresh
            // or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);
          }

          @Override
          public void onComplete() {
            if (pageIndex == 1) {
              mRefreshLayout.finishRefresh();
              // If page 1 already holds every item (total 8, 8 returned), load-more is closed.
              // Otherwise resetNoMoreData reopens it after an earlier end state.
              if (templates.size() >= totalCount) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                mRefreshLayout.resetNoMoreData();
              }
            } else {
              // With a total of 25, page 3 brings the size to 25 and loading ends. After page 2
              // the size is 20, so load-more is simply finished.
              if (templates.size() >= totalCount) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                mRefreshLayout.finishLoadMore();
              }
            }
          }
        });
  }

  private void initRefresh() {
    this.mRefreshLayout.setOnRefreshListener(this::onRefresh);
    this.mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
  }

  private void initList() {
    mTemplateListView.setLayoutManager(new LinearLayoutManager(context));
    mTemplateListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
    // The adapter receives the same list instance that loadTemplates fills.
    adapter = new ArticleTemplateAdapter(context, templates);
    mTemplateListView.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onTemplateClick);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    this.pageIndex = 1;
    loadTemplates();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    this.pageIndex++;
    loadTemplates();
  }

  /**
   * position indexes templates directly, relying on the adapter showing that list unchanged.
   */
  private void onTemplateClick(View view, int position) {
    IntentBuilder.create(context, ArticleCreateActivity.class)
        .putExtra("template_data", templates.get(position))
        .putParcelableArrayListExtra("order_info", payGoods)
        .startAndFinish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list must exist before initList hands it to the adapter and before the first load.
    templates = new ArrayList<>();
    payGoods = getIntent().getParcelableArrayListExtra("order_info");
    initList();
    initRefresh();
    loadTemplates();
  }

  @OnClick(R.id.tv_short_video)
  public void uploadVideo() {
    IntentBuilder.create(context, CommunityVideoUpdateActivity.class).startAndFinish();
  }
}
