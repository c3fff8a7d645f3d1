/*
 * Lists praise notices for the current user in a pull-to-refresh RecyclerView, ten per page.
 * loadPraiseMessages calls getThumbNotices with the global token, userId and page, appends the
 * data on the main thread when the response code is 1, and then finishes the refresh or load-more
 * indicator by comparing the items held with the server total. The list and listeners are set up
 * in onViewCreated, since initView is empty.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.MsgPraiseAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.PraiseMsgBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;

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

public class PraiseAndShareFragment extends LazyLoadFragment {

    /**
     * 1-based page; refresh sets it to 1, load-more raises it before requesting, and onError
     * undoes that raise.
     */
    private int page = 1;
    private List<PraiseMsgBean.DataBean> dataList;
    private MsgPraiseAdapter adapter;
    /**
     * Taken from the first page only and compared with dataList.size() to decide whether more
     * pages exist.
     */
    private int totalCount = 0;
    /**
     * Holds UserUtil.getCurrentToken() and is sent as the second argument of getThumbNotices.
     */
    private String userId;

    @BindView(R.id.srl_praise_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_praise_list)
    RecyclerView mPraiseListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void loadData() {
        loadPraiseMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise_and_share;
    }


    private void loadPraiseMessages() {
        // Page size is fixed at 10, so a total of 25 takes three pages, holding 10, 20 and then 25
        // items.
        Observable<PraiseMsgBean> observable = ApiClient.getInstance().getApiService().getThumbNotices(TokenUtils.getToken(), userId, page, 10);
        Observer<PraiseMsgBean> observer = new Observer<PraiseMsgBean>() {
            @Override
            public void onNext(PraiseMsgBean praiseMsgBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 changes the list; for any other code dataList is left as it was and
                // onComplete still settles the indicators.
                if (praiseMsgBean.getCode() == 1) {
                    // The first page replaces the whole list and records the server total.
                    if (page == 1) {
                        dataList.clear();
                        totalCount = praiseMsgBean.getTotal();
                    }
                    dataList.addAll(praiseMsgBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Steps back a failed load-more so a retry asks for the same page; page 1 stays at
                // 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished, since the failed request may have come from either
                // gesture.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // While the held count is below the total, a refresh clears the no-more-data state
                // and a load-more simply finishes; once it is reached, load-more is switched off.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (dataList.size() < totalCount) {
                        mRefreshLayout.resetNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (dataList.size() < totalCount) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        bindRefreshListeners();
    }

    private void initRecyclerView() {
        mPraiseListView.setLayoutManager(new LinearLayoutManager(context));
        // Separators use the F2F2F2 colour resource and a 5dp size converted to pixels for the
        // screen density.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(context, 5F));
        mPraiseListView.addItemDecoration(defaultItemDecoration);
        // The adapter gets dataList, which loadPraiseMessages clears or appends to before calling
        // notifyDataSetChanged.
        adapter = new MsgPraiseAdapter(context, dataList);
        mPraiseListView.setAdapter(adapter);
    }

    private void bindRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPraiseMessages();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page ++;
        loadPraiseMessages();
    }
}
