/*
 * Shows the user's comment messages in a paged list with pull-to-refresh and load-more. Each load
 * asks the API for page pageIndex with ten items, sending TokenUtils.getToken() and the stored
 * userId. Page 1 replaces the list and records the server's total; later pages append. Refresh and
 * load-more set pageIndex before calling loadMessages, and onError steps a failed load-more back.
 * onComplete compares the list size with the total to decide whether more pages remain.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.MsgDiscussAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CommentMsgBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class DiscussMsgFragment extends LazyLoadFragment {

    @BindView(R.id.srl_discuss_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private List<CommentMsgBean.DataBean> messages;

    private MsgDiscussAdapter messageAdapter;

    /**
     * One-based page number shared by refresh, load-more and the error rollback.
     */
    private int pageIndex = 1;

    /**
     * Read once in initData, so a later change of the current token is not picked up until the
     * fragment's data is set up again.
     */
    private String userId;

    /**
     * Total count taken from the page 1 response only.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discuss_msg;
    }

    @Override
    protected void initData() {
        messages = new ArrayList<>();
        // userId holds the value of UserUtil.getCurrentToken().
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout();
        initMessageList();
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    private void loadMessages() {
        Observable<CommentMsgBean> observable = ApiClient.getInstance()
                .getApiService()
                .getCommentMessages(TokenUtils.getToken(), userId, pageIndex, 10);
        Observer<CommentMsgBean> observer = new Observer<CommentMsgBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommentMsgBean commentMsgBean) {
                // The spinner is hidden before the code check, so it goes away even when the
                // server reports failure.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 counts as success here; other codes leave the list unchanged with no
                // message.
                if (commentMsgBean.getCode() == 1) {
                    // Page 1 replaces the list and records the total; later pages append.
                    if (pageIndex == 1) {
                        messages.clear();
                        totalCount = commentMsgBean.getTotal();
                    }
                    List<CommentMsgBean.DataBean> dataBeans = commentMsgBean.getData();
                    messages.addAll(dataBeans);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Rolls back a failed load-more so the same page is asked for again; page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtils.show(context);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // With a total of 23, page 1 of 10 resets no-more-data, and page 3 bringing the
                // count to 23 closes load-more.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (messages.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (messages.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // Runs the request on the I/O scheduler and delivers results on the main thread for the
        // adapter updates.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initMessageList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        // The 5 dp value is converted to pixels for the current density.
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dpToPx(context, 5.0F)));
        messageAdapter = new MsgDiscussAdapter(context, messages);
        mDiscussListView.setAdapter(messageAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts paging, and the page 1 branch of onNext then replaces the list.
        pageIndex = 1;
        loadMessages();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onError undoes it if the request fails.
        pageIndex++;
        loadMessages();
    }
}
