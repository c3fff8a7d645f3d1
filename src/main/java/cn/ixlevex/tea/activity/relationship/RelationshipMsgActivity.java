/*
 * Shows a paged list of relationship messages, either sent or received depending on an intent
 * extra, with pull-to-refresh and load-more. onCreate sets up the title, the refresh listeners and
 * an adapter around a shared messageList, then fetches page one. The refresh and load-more
 * handlers only adjust pageIndex before calling loadMessages. loadMessages fetches on an IO thread
 * and appends the results on the main thread. It then decides whether more pages remain by
 * comparing the list size with the total from the first page.
 */
package cn.ixlevex.tea.activity.relationship;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.relationship.RelationshipMsgAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.relationship.RelationshipMsg;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipMsgActivity extends BaseActivity {
  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.srl_message_refresh)
  SmartRefreshLayout mRefreshLayout;
  // 消息列表
  @BindView(R.id.rv_msg_list)
  RecyclerView mMsgListView;
  // 动画视图
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  /**
   * A value of 1 selects sent messages and any other value selects received ones, in both the
   * title and the adapter mode.
   */
  private int messageType = 1;

  /**
   * One-based page number. loadMessages reads it to build the request and to decide whether to
   * replace or append results.
   */
  private int pageIndex = 1;
  /**
   * Updated only from page-one responses, so later pages are compared against the total seen at
   * the last refresh.
   */
  private int totalCount;

  /**
   * Shared with the adapter, so after initMessageList it must be changed in place, never
   * reassigned.
   */
  private List<RelationshipMsg.DataBean> messageList;
  private RelationshipMsgAdapter adapter;

  private void loadMessages() {
    String token = UserUtil.getCurrentToken();
    // Requests three records per page. With a total of 7, pages 1 to 3 return 3, 3 and 1 items.
    Observable<RelationshipMsg> observable =
        ApiClient.getInstance().getApiService().getBlessRecords(TokenUtils.getAuthorization(), token, messageType,
            pageIndex, 3);
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RelationshipMsg>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            // Added to the activity's shared disposable set so this request can be cancelled along
            // with the others.
            compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(RelationshipMsg msg) {
            if (msg != null) {
              // Page one replaces the list and records the total, so a refresh does not duplicate
              // earlier items.
              if (pageIndex == 1) {
                messageList.clear();
                totalCount = msg.getTotal();
              }
              List<RelationshipMsg.DataBean> data = msg.getData();
              messageList.addAll(data);
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. Page one is never decremented.
            if (pageIndex > 1) {
              pageIndex--;
            }

            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);

            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
          }

          @Override
          public void onComplete() {
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);

            // 结束刷新/加载，数据已全部加载时标记没有更多
            if (pageIndex == 1) {
              mRefreshLayout.finishRefresh();
              if (messageList.size() >= totalCount) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                mRefreshLayout.resetNoMoreData();
              }
            } else {
              if (messageList.size() >= totalCount) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                mRefreshLayout.finishLoadMore();
              }
            }
          }
        });
  }

  private void initMessageList() {
    mMsgListView.setLayoutManager(new LinearLayoutManager(context));
    // Adapter mode is 1 for sent messages and 2 for every other type, mirroring messageType.
    adapter = new RelationshipMsgAdapter(context, messageList,
        (messageType == 1) ? 1 : 2);
    mMsgListView.setAdapter(adapter);
  }

  // 下拉刷新与上拉加载监听
  private void initRefreshListeners() {
    mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
  }

  private void initTitle() {
    if (messageType == 1) {
      mTitleBar.setTitle("我发送的");
    } else {
      mTitleBar.setTitle("我收到的");
    }
  }

  private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
    pageIndex = 1;
    loadMessages();
  }

  private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
    // Incremented before the request. onError rolls it back if the fetch fails.
    pageIndex++;
    loadMessages();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_msg;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before initMessageList so the adapter receives this same list instance.
    messageList = new ArrayList<>();
    // When the extra is missing, the default of 1 shows sent messages.
    messageType = getIntent().getIntExtra("type_relation_msg", 1);
    initTitle();
    initRefreshListeners();
    initMessageList();
    loadMessages();
  }
}
