/*
 * Shows a paged, pull-to-refresh list of members with a count label. Every load first asks
 * CorsRepository for a token, and only in its success callback does loadMembers call
 * getTeamMembersByLevel for the current page. Results arrive on the main thread, where entries
 * whose string form is numeric are dropped and the rest are converted to ContentBean and appended
 * to members, which the adapter displays. The page and totalCount fields are shared by the
 * refresh, load-more and failure paths: refresh resets page to 1, load-more increments it, and a
 * failed load-more rolls it back.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.MemberInfoActivity;
import cn.ixlevex.tea.adapter.MemberAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class PersonalInvitationFragment extends LazyLoadFragment {

    /**
     * Holds UserUtil.getCurrentToken() from initData and is sent as the second argument of
     * getTeamMembersByLevel; the local int userId in loadMembers is a separate value.
     */
    private String userId;

    @BindView(R.id.srl_member)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_member)
    RecyclerView mMemberListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.tv_member_count)
    TextView mMemberTv;
    /**
     * Obtained once in initData; loadMembers depends on it, so initData must have run before any
     * request.
     */
    private TeaApiService memberService;
    private MemberAdapter memberAdapter;
    /**
     * Given to memberAdapter and also indexed by onMemberClick; page 1 clears it and later pages
     * append to it.
     */
    private List<AgentMemberList.ContentBean> members;
    /**
     * 1-based page of the pending request: set to 1 by refresh, incremented before a load-more,
     * decremented in onLoadFailed when a load-more fails.
     */
    private int page = 1;
    /**
     * Server total read from the first page only; onComplete compares members.size() with it to
     * decide whether more pages remain.
     */
    private int totalCount = 0;
    /**
     * Matches zero or more ASCII digits over the whole input, so an empty string also matches.
     */
    private static Pattern digitPattern = Pattern.compile("[0-9]*");

    @Override
    protected void initData() {
        members = new ArrayList<>();
        memberService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        bindRefreshListeners();
    }

    private void bindRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Returns true when str has at most one dot and is only digits once dots are removed: "12.5"
     * splits into two parts, becomes "125" and passes; "1.2.3" splits into three and fails; "a1"
     * fails the digit pattern.
     */
    private static boolean isNumeric(String str){
        if (str.split("\\.").length > 2) {
            return false;
        }

        // 去掉小数点后只能剩下数字
        str = str.replace(".", "");
        if (!digitPattern.matcher(str).matches()){
            return false;
        }
        return true;
    }

    @Override
    protected void loadData() {
        // The lazy first load takes the same token-then-members path as refresh and load-more,
        // using the page value currently held.
        fetchToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_invitation;
    }

    private void onMemberClick(View view, int position) {
        // The adapter position is used directly as an index into members, so it relies on the
        // adapter showing members in the same order.
        AgentMemberList.ContentBean contentBean = members.get(position);
        IntentBuilder.create(context, MemberInfoActivity.class)
                .putExtra("member_data", contentBean)
                .start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes onNext clear members and read totalCount again.
        page = 1;
        fetchToken();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onLoadFailed lowers it again if the request fails, so the
        // next attempt asks for the same page.
        page ++;
        fetchToken();
    }

    private void fetchToken() {
        // The token arrives asynchronously; loadMembers starts only when a non-null CorsBean
        // reaches onSuccess.
        CorsRepository.create("https://member.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    loadMembers(token);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                onLoadFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Added to the inherited compositeDisposable, as the member request's subscription
                // is.
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * Hides the spinner and ends the active indicator as failed: page > 1 means a load-more was in
     * flight, so page steps back (3 becomes 2) and finishLoadMore(false) is called; otherwise the
     * refresh is finished as failed.
     */
    private void onLoadFailed() {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        if (page > 1) {
            page--;
            mRefreshLayout.finishLoadMore(false);
        } else {
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void loadMembers(String token) {
        // This numeric user id goes last in the call, apart from the token-valued userId field
        // passed second.
        int userId = UserUtil.getCurrentUser().getUserId();
        Observable<AgentMemberList> observable = memberService.getTeamMembersByLevel(token, this.userId, 1,
                false, page, 999999999, userId);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @Override
            public void onNext(AgentMemberList agentMemberList) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (agentMemberList != null) {
                    // The first page replaces the list and takes the server total; later pages
                    // keep that first total.
                    if (page == 1) {
                        members.clear();
                        totalCount = agentMemberList.getTotalElements();
                    }
                    Gson gson = GsonUtils.getGson();
                    // 过滤掉纯数字的条目
                    List<?> contentBeanList = Stream.of(agentMemberList.getContent())
                            .filter(object -> !isNumeric(object.toString()))
                            .toList();
                    List<AgentMemberList.ContentBean> updateContentBeanList = new ArrayList<>();
                    // Each kept element is round-tripped through JSON with the shared Gson to
                    // become a typed ContentBean, whatever its runtime class.
                    for (Object obj : contentBeanList) {
                        AgentMemberList.ContentBean bean = gson.fromJson(gson.toJson(obj), AgentMemberList.ContentBean.class);
                        updateContentBeanList.add(bean);
                    }
                    // Set before addAll, so the new count is added to the current size: 10 held
                    // plus 5 new shows 15.
                    mMemberTv.setText(String.format(Locale.getDefault(), "%d个", members.size() + updateContentBeanList.size()));
                    members.addAll(updateContentBeanList);
                    memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                onLoadFailed();
            }

            @Override
            public void onComplete() {
                // Runs after onNext has updated the list: a size below totalCount keeps load-more
                // available, otherwise it is switched off (total 12 with 12 held ends paging).
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (members.size() < totalCount) {
                        mRefreshLayout.resetNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (members.size() < totalCount) {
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
        // The request runs on the io scheduler and all callbacks on the main thread, which the
        // view updates in the observer need.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initRecyclerView() {
        mMemberListView.setLayoutManager(new LinearLayoutManager(context));
        // Relies on initData having created members before this runs, so the adapter gets the list
        // that loads fill.
        memberAdapter = new MemberAdapter(context, members);
        mMemberListView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener((view, position) -> onMemberClick(view, position));
    }
}
