/*
 * Shows the current agent's members in a list. On create it fetches a CORS token and uses it to
 * load the member list, then fetches a second token to load purchase statistics for the collected
 * member ids and writes each amount into the listed members. The members list is shared by
 * reference with the adapter, so each load changes it in place and the adapter is then notified.
 * memberIds is filled during the member load and read by the statistics request, so the two must
 * run in that order. The intent's member type (default 1) picks the title and decides whether only
 * entries with an agent are kept.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.MemberAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.StatisticsData;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class MemberActivity extends BaseActivity {
    private MemberAdapter adapter;
    private TeaApiService memberApi;
    /**
     * Backing list of the adapter. It is changed only through clear and addAll and is never
     * reassigned after onCreate, so the adapter always sees the current contents.
     */
    private List<AgentMemberList.ContentBean> members;
    private List<AgentMemberList.ContentBean> statisticsMembers;
    /**
     * Comma-separated member ids with a trailing comma, e.g. ids 12 and 15 give "12,15,". It is
     * built during the member load and sent unchanged to the statistics request.
     */
    private StringBuilder memberIds;
    private int pageIndex = 1;
    /**
     * Set from the first non-null response only while it is still 0, then compared with
     * members.size() to decide whether more data exists.
     */
    private int totalCount = 0;
    private String agentId;
    /**
     * Comes from the intent and defaults to 1. Any other value keeps only members that have an
     * agent, and only the value 2 then updates the count label.
     */
    private int memberType;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_member)
    RecyclerView mMemberListView;
    @BindView(R.id.srl_member)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_member_count)
    TextView mMemberTv;
    @BindView(R.id.tv_member_tip)
    TextView mMemberTipTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * Matches zero or more digits, so a remainder made only of digits passes.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]*");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    // True for plain numbers with at most one decimal point
    private static boolean isValidMemberId(String input) {
        // The part count comes from splitting on the dot: "12.5" gives 2 parts and passes on,
        // while "1.2.3" gives 3 and is rejected. Trailing empty parts are dropped by split, so
        // "1." counts as 1 part.
        if (input.split("\\.").length > 2) {
            return false;
        }
        // With the dot removed, "12.5" becomes "125" and matches, while any letter or sign fails,
        // as in "a.b" becoming "ab".
        String number = input.replace(".", "");
        return numberPattern.matcher(number).matches();
    }

    /**
     * pos indexes members, the same list the adapter shows. The chosen bean is passed whole as the
     * "member_data" extra that MemberInfoActivity reads.
     */
    private void onMemberClick(View view, int pos) {
        AgentMemberList.ContentBean member = members.get(pos);
        IntentBuilder.create(context, MemberInfoActivity.class)
                .putExtra("member_data", member)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        members = new ArrayList<>();
        statisticsMembers = new ArrayList<>();
        memberIds = new StringBuilder();
        // Read before the title branch and before any load, since both the title text and the
        // filtering in loadMembers depend on it.
        memberType = getIntent().getIntExtra("agent_member_type", 1);
        memberApi = ApiClient.getInstance().getApiService();
        agentId = UserUtil.getCurrentToken();
        // The adapter must exist before any load, because the statistics load calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        initRefreshLayout();
        if (memberType == 1) {
            mTitleBar.setTitle("邀请的成员");
            mMemberTipTv.setText("邀请的成员");
        } else {
            mTitleBar.setTitle("经纪人成员");
            mMemberTipTv.setText("我的经纪人成员");
        }
        // Starts the chain with the member list; loadMembers then requests 1539 itself.
        requestToken(1537);
    }

    // 1537 loads the member list, 1539 loads the members' purchase statistics
    private void requestToken(int requestType) {
        // After a null token or a token error, no request follows and the list stays empty. A
        // null token leaves the spinner running; a token error stops it.
        CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsToken) {
                if (corsToken != null) {
                    String token = corsToken.getToken();
                    // These are two separate checks, so any other request type fetches a token and
                    // then does nothing.
                    if (requestType == 1537) {
                        loadMembers(token);
                    }
                    if (requestType == 1539) {
                        loadMemberStatistics(token);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logThrowable(error);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).execute();
    }

    private void loadMembers(String corsToken) {
        int userType = UserUtil.getCurrentUser().getUserType();
        Observable<AgentMemberList> observable = memberApi.getTeamMembersByLevel(corsToken, agentId, 1, false, 1, 999999999, userType);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @Override
            public void onNext(AgentMemberList bean) {
                if (bean != null) {
                    // Only the first non-null response sets the total, so later responses keep
                    // that first count.
                    if (totalCount == 0) {
                        totalCount = bean.getTotalElements();
                    }
                    Gson gson = GsonUtils.getGson();
                    if (memberType == 1) {
                        List<AgentMemberList.ContentBean> memberList = new ArrayList<>();
                        // Keeps the entries whose string form is not a plain number by
                        // isValidMemberId. Each kept entry is converted by serialising it to JSON
                        // and parsing that JSON as a ContentBean.
                        List<?> validator = Stream.of(bean.getContent())
                                .filter(o -> !isValidMemberId(o.toString()))
                                .toList();
                        for (Object obj : validator) {
                            AgentMemberList.ContentBean member = gson.fromJson(gson.toJson(obj), AgentMemberList.ContentBean.class);
                            memberIds.append(member.getId()).append(",");
                            memberList.add(member);
                        }
                        // Type 1 appends to members without clearing, and the count label shows
                        // only this response's kept size.
                        mMemberTv.setText(String.format(Locale.getDefault(), "%d个", memberList.size()));
                        members.addAll(memberList);
                    } else {
                        List<AgentMemberList.ContentBean> memberList = new ArrayList<>();
                        List<?> validator = Stream.of(bean.getContent())
                                .filter(o -> !isValidMemberId(o.toString()))
                                .toList();
                        for (Object obj : validator) {
                            AgentMemberList.ContentBean member = gson.fromJson(gson.toJson(obj), AgentMemberList.ContentBean.class);
                            // Every converted member's id is appended here, including those the
                            // agent filter below drops. Statistics are therefore requested for all
                            // of them, not only the ones shown.
                            memberIds.append(member.getId()).append(",");
                            memberList.add(member);
                        }
                        // Only members with a non-null agent are kept for display.
                        List<AgentMemberList.ContentBean> agentList = Stream.of(memberList)
                                .filter(contentBean -> contentBean.getAgent() != null)
                                .toList();
                        // Inside this branch the type is not 1. The count label changes only for
                        // type 2; any other value leaves it unchanged.
                        if (memberType == 2) {
                            mMemberTv.setText(String.format(Locale.getDefault(), "%d个", agentList.size()));
                        }
                        // Clears before adding, so this branch replaces the list instead of
                        // appending to it.
                        members.clear();
                        members.addAll(agentList);
                    }
                    // Statistics are chained here, after memberIds is filled. A null bean skips
                    // this step, and nothing on that path stops the spinner.
                    requestToken(1539);
                }
            }

            @Override
            public void onComplete() {
                // Compares the loaded count with totalCount: e.g. 20 loaded of 20 marks no more
                // data, while 10 of 20 resets the no-more flag or finishes load-more.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (members.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (members.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            // Ends the refresh, load-more and spinner animations so the screen does not stay in a
            // loading state.
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadMemberStatistics(String corsToken) {
        // Called only from requestToken(1539), which loadMembers triggers after filling memberIds.
        Observable<String> observable = memberApi.getCapitalStatisticsForUsers(corsToken, agentId, memberIds.toString());
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                statisticsMembers.clear();
                // On the success path, the spinner stops only here.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                Gson gson = GsonUtils.getGson();
                // The body is parsed as a map from a user id string to that user's statistics,
                // e.g. a key "15".
                Map<String, StatisticsData.Data> statisticsData = gson.fromJson(s, new TypeToken<Map<String, StatisticsData.Data>>() {
                }.getType());
                // For each member, every key is parsed and compared with the member id; on a
                // match, e.g. key "15" for id 15, money is set to that entry's purchase quota. A
                // member with no matching key keeps its current money and is still added to
                // statisticsMembers.
                for (AgentMemberList.ContentBean member : members) {
                    Set<String> userStrIds = statisticsData.keySet();
                    for (String userStrId : userStrIds) {
                        if (member.getId() == Integer.valueOf(userStrId)) {
                            member.setMoney(statisticsData.get(userStrId).getPurchaseQuota());
                        }
                    }
                    statisticsMembers.add(member);
                }
                // The adapter holds this same members list, so the redraw shows the updated money
                // values.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // The members' money stays as loaded; only the spinner is stopped.
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        mMemberListView.setLayoutManager(new LinearLayoutManager(context));
        // Passes members by reference, so later clear and addAll calls on it are what the adapter
        // shows.
        adapter = new MemberAdapter(context, members);
        mMemberListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, pos) -> onMemberClick(view, pos));
    }

    private void initRefreshLayout() {
        // Both gestures are off, so data loads only through the chain started in onCreate. The
        // finish calls in loadMembers still run.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }
}
