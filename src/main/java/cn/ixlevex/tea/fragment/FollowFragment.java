/*
 * Shows one of four follow or fan lists for a user, picked by the follow_type argument, with
 * pull-to-refresh, paging of 10 per page and a follow button per row. The arguments are read only
 * when loadData runs, and each load subscribes just the request matching followType, after setting
 * the adapter's type and button labels. Page 1 replaces the list and records the server total;
 * later pages append, and the no-more-data state is set once the list holds that total. Follow
 * toggles go to followUser and update or remove the row when the result code is 1.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityUserActivity;
import cn.ixlevex.tea.adapter.MsgFollowAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.FollowBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends LazyLoadFragment {

    @BindView(R.id.rv_follow_list)
    RecyclerView mFollowListView;
    @BindView(R.id.srl_follow_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private TeaApiService service;
    /**
     * 1 to 4 select getCelebrityFollows, getCelebrityFans, getMyFollows and getMyFans; with the
     * default -1 no request is made.
     */
    private int followType = -1;    // 关注的类型
    /**
     * Sent only by the two celebrity requests; the my* requests use userId alone.
     */
    private int viewedUserId = -1;  // 关注/粉丝对应的用户ID
    private List<FollowBean.DataBean> followList;
    private MsgFollowAdapter followAdapter;
    /**
     * page is the page last requested, starting at 1; totalCount is the total reported by the last
     * successful page 1.
     */
    private int page = 1, totalCount;
    /**
     * Sent with every list request next to TokenUtils.getToken(); followUser does not take it.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initData() {
        followList = new ArrayList<>();
        service = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View view) {
        setupList();
        setupRefresh();
    }

    /**
     * 初始化关注列表
     */
    private void setupList() {
        mFollowListView.setLayoutManager(new LinearLayoutManager(context));
        mFollowListView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        followAdapter = new MsgFollowAdapter(context, followList);
        mFollowListView.setAdapter(followAdapter);
        followAdapter.setOnFollowChangedListener(this::onFollowToggled);
        followAdapter.setOnItemClickListener(this::openUserProfile);
    }

    /**
     * 初始化下拉刷新和加载更多
     */
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 关注/取关 回调
     */
    private void onFollowToggled(CheckBox checkBox, boolean isChecked, int position) {
        // In the my-follows list a toggle always unfollows, whatever the checkbox state, and a
        // success removes the row.
        if (followType == 3) {
            updateFollow(position, 0);
        } else {
            updateFollow(position, isChecked ? 1 : 0);
        }
    }

    /**
     * 打开其他用户的个人主页
     */
    private void openUserProfile(View view, int position) {
        FollowBean.DataBean dataBean = followList.get(position);
        // Types 2 and 4 open the row's user_id, types 1 and 3 its follow_user_id; updateFollow
        // picks the id the same way. This local userId hides the field.
        int userId = (followType == 4 || followType == 2) ? dataBean.getUser_id() : dataBean.getFollow_user_id();
        IntentBuilder.create(context, CommunityUserActivity.class)
                .putExtra("user_id", userId)
                .start();
    }

    /**
     * 下拉刷新回调
     */
    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the next reply replace the list and refresh totalCount.
        page = 1;
        loadFollows();
    }

    /**
     * 加载更多回调
     */
    private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Advanced before the request; onError steps it back so a retry asks for the same page,
        // e.g. a failed page 3 leaves page at 2.
        page += 1;
        loadFollows();
    }

    /**
     * Runs from loadData, so arguments are read on the first data load; a bundle lacking
     * follow_type gives 0, which matches no case in loadFollows.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            followType = bundle.getInt("follow_type");
            viewedUserId = bundle.getInt("user_id");
        }
        loadFollows();
    }

    /**
     * 加载关注数据
     */
    private void loadFollows() {
        // All four requests are built each time, but only the one matching followType is
        // subscribed below.
        Observable<FollowBean> celebrityFollows = service.getCelebrityFollows(TokenUtils.getToken(), userId, viewedUserId, page, 10);
        Observable<FollowBean> celebrityFans = service.getCelebrityFans(TokenUtils.getToken(), userId, viewedUserId, page, 10);
        Observable<FollowBean> myFollows = service.getMyFollows(TokenUtils.getToken(), userId, page, 10);
        Observable<FollowBean> myFans = service.getMyFans(TokenUtils.getToken(), userId, page, 10);
        Observer<FollowBean> observer = new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(FollowBean followBean) {
                // The spinner is hidden for any reply; a code other than 1 leaves the list
                // unchanged.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (followBean.getCode() == 1) {
                    // totalCount is taken only from page 1 and used for every later page.
                    if (page == 1) {
                        followList.clear();
                        totalCount = followBean.getTotal();
                    }
                    List<FollowBean.DataBean> list = followBean.getData();
                    followList.addAll(list);
                    followAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                if (page > 1) {
                    page -= 1;
                }
                // Both gestures are finished here because RxJava sends no onComplete after
                // onError.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Example with a total of 23: pages 1 and 2 hold 10 and 20 rows and leave
                // load-more open; page 3 brings 23, so no more data is shown. On page 1 the flag
                // is reset when rows remain, so a refresh reopens load-more.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (followList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (followList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // The adapter's type and a label pair, which differs per type, are set on every load
        // before the request.
        followAdapter.setFollowType(followType);
        // A followType outside 1 to 4 matches no case, so no request runs.
        switch (followType) {
            case 1:
                followAdapter.setButtonTexts(new String[]{"已关注", "关注"});
                celebrityFollows.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 2:
                followAdapter.setButtonTexts(new String[]{"已关注", "关注"});
                celebrityFans.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 3:
                followAdapter.setButtonTexts(new String[]{"互相关注", "已关注"});
                myFollows.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 4:
                followAdapter.setButtonTexts(new String[]{"互相关注", "关注"});
                myFans.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    @Override
    protected void loadData() {
        readArguments();
    }

    /**
     * 关注/取关
     *
     * @param position 索引
     * @param status   1 为关注，0 为取关
     */
    private void updateFollow(int position, int status) {
        // dataBean and position are captured now and used when the reply arrives.
        FollowBean.DataBean dataBean = followList.get(position);
        int followId = dataBean.getFollow_user_id();
        if (followType == 4 || followType == 2)
            followId = dataBean.getUser_id();
        Observable<CommonResult> observable = service.followUser(TokenUtils.getToken(), followId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // In my-follows a success drops the row; a refusal shows the server message and
                // redraws the row from its unchanged data.
                if (followType == 3) {
                    if (result.getCode() == 1) {
                        followList.remove(position);
                        followAdapter.notifyItemRemoved(position);
                    } else {
                        ToastUtils.show(context, result.getMsg());
                        followAdapter.notifyItemChanged(position);
                    }
                } else {
                    if (result.getCode() == 1) {
                        // Type 1 records the result in my_status, the other types in each_status;
                        // fans moves by one, e.g. 5 becomes 6 on follow and 4 on unfollow.
                        if (followType == 1) {
                            dataBean.setMy_status(status);
                        } else {
                            dataBean.setEach_status(status);
                        }
                        dataBean.setFans(status == 1 ? dataBean.getFans() + 1 : dataBean.getFans() - 1);
                    } else {
                        ToastUtils.show(context, result.getMsg());
                    }
                    followAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                // On failure the bean is untouched and the row is redrawn from it.
                followAdapter.notifyItemChanged(position);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
