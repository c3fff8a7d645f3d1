/*
 * Lists the members returned for the user id passed in the arguments, each with a purchase quota
 * taken from a second statistics call. Every request first obtains a CORS token through
 * requestTokenThen, and its code picks the call: 1537 fetches the member list. When that list
 * arrives, the fragment asks for a new token with 1539 to fetch statistics for the collected ids.
 * The two calls share allMembers and idBuilder, so statistics run only after the member list they
 * describe has been rebuilt. Both the first lazy load and each pull-to-refresh start the chain at
 * 1537.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.MemberAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.StatisticsData;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationFragment extends LazyLoadFragment {

  /**
   * Matches a run of digits only; isValidNumber applies it after stripping dots.
   */
  private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
  @BindView(R.id.rv_invitation_list)
  RecyclerView mInvitationListView;
  @BindView(R.id.srl_member)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  /**
   * Members parsed from the latest member response; fetchStatistics reads it to fill
   * displayedMembers.
   */
  private List<AgentMemberList.ContentBean> allMembers;
  /**
   * List handed to MemberAdapter; it is cleared and refilled in place, never reassigned, so the
   * adapter keeps the same list object.
   */
  private List<AgentMemberList.ContentBean> displayedMembers;
  private MemberAdapter adapter;
  private TeaApiService apiService;
  private int userId;
  private String token;
  /**
   * Comma-separated member ids with a trailing comma, e.g. ids 3 and 7 give "3,7,"; rebuilt by
   * fetchMembers and sent by fetchStatistics.
   */
  private StringBuilder idBuilder;

  /**
   * corsToken comes from requestTokenThen, while the token field is the stored user token; both go
   * to the request along with userId.
   */
  private void fetchMembers(String corsToken) {
    Observable<AgentMemberList> observable = apiService.getTeamMembersByLevel(corsToken , token ,2 , false , 1 , 999999999 , userId);
    Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AgentMemberList agentMemberList) {
        if (agentMemberList != null) {
          mAnimationView.getIndeterminateDrawable().stop();
          mAnimationView.setVisibility(View.GONE);
          allMembers.clear();
          // Resetting the builder stops ids from an earlier refresh being sent again alongside the
          // new ones.
          idBuilder.setLength(0);
          Gson gson = GsonUtils.getGson();
          List<AgentMemberList.ContentBean> temp = new ArrayList<>();
          // Numeric entries in the content list are skipped
          List<?> filtered = Stream.of(agentMemberList.getContent()).filter(o1 -> {
            return !isValidNumber(o1.toString());
          }).toList();
          for (Object o1 : filtered) {
            // Each remaining entry is turned back into JSON and parsed as a ContentBean, since the
            // filtered list holds untyped objects.
            AgentMemberList.ContentBean member = gson.fromJson(gson.toJson(o1), AgentMemberList.ContentBean.class);
            idBuilder.append(member.getId()).append(",");
            temp.add(member);
          }
          allMembers.addAll(temp);
          // Statistics are requested only after allMembers and idBuilder are complete, because
          // fetchStatistics reads both.
          requestTokenThen(1539);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Ends the pull-to-refresh animation so a failed refresh does not keep spinning.
        mRefreshLayout.finishRefresh();
      }

      @Override
      public void onComplete() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.finishRefresh();
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void fetchStatistics(String corsToken) {
    Observable<String> observable = apiService.getCapitalStatisticsForUsers(corsToken , token , idBuilder.toString());
    Observer<String> observer = new Observer<String>() {

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(String data) {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // The response is a JSON object keyed by member id as text, e.g. {"7": {...}}, with each
        // value read as StatisticsData.Data.
        Map<String , StatisticsData.Data> map = GsonUtils.getGson().fromJson(data , new TypeToken<Map<String , StatisticsData.Data>>(){}.getType());
        displayedMembers.clear();
        for (AgentMemberList.ContentBean cb : allMembers) {
          Set<String> keys = map.keySet();
          for (String key : keys) {
            // Keys are parsed to integers to match member ids; a member with no matching key keeps
            // the money value it was parsed with and is still shown.
            if (cb.getId() == Integer.valueOf(key)) {
              cb.setMoney(map.get(key).getPurchaseQuota());
            }
          }
          displayedMembers.add(cb);
        }
        // A full notify is used because the list was cleared and rebuilt rather than changed item
        // by item.
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {}
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void setupRecyclerView() {
    mInvitationListView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new MemberAdapter(context , displayedMembers);
    mInvitationListView.setAdapter(adapter);
  }

  private void setupRefresh() {
    // Load-more is turned off; a pull only restarts the member-then-statistics chain.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this::onRefreshMembers);
  }

  /**
   * True when the string has at most one dot and is all digits once dots are removed: "12.5"
   * splits into 2 parts and "125" matches, while "1.2.3" splits into 3 and fails; any other
   * character, such as a letter or brace, also fails.
   */
  private static boolean isValidNumber(String str) {
    if (str.split("\\.").length > 2) return false;
    String t = str.replace("." , "");
    Matcher matcher = NUMBER_PATTERN.matcher(t);
    return matcher.matches();
  }

  private void onRefreshMembers(RefreshLayout refreshLayout) {
    requestTokenThen(1537);
  }

  // Obtains a CORS token first, then runs the request selected by the given code
  private void requestTokenThen(int what) {
    CorsRepository.create("https://member.shop.example" , new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean corsBean) {
        // A null CorsBean is ignored, and any code other than 1537 or 1539 fetches nothing; the
        // local token shadows the user-token field and is passed on as the CORS token.
        if (corsBean != null) {
          String token = corsBean.getToken();
          if (what == 1537) {
            fetchMembers(token);
          }
          if (what == 1539) {
            fetchStatistics(token);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        // A token failure hides the spinner and stops the refresh indicator, just as a failed
        // fetch does.
        Logger.logThrowable(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
      }

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }
    }).emitEmptyToken();
  }

  @Override
  protected void initData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // userId becomes -1 when the key is absent, and stays 0 when there are no arguments at all.
      userId = bundle.getInt("user_id" , -1);
    }
    allMembers = new ArrayList<>();
    displayedMembers = new ArrayList<>();
    apiService = ApiClient.getInstance().getApiService();
    // The user token is read once here and reused by every later request.
    token = UserUtil.getCurrentToken();
    idBuilder = new StringBuilder();
  }

  @Override
  protected void initView(View view) {
    setupRecyclerView();
    setupRefresh();
  }

  @Override
  protected void loadData() {
    requestTokenThen(1537);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_invitation;
  }
}
