/*
 * An agent tab that shows a non-agent page and swaps in the agent page once the current user has
 * an agent id. initView adds AgentNotFragment to the container and creates AgentTrueFragment
 * without adding it. loadData and onResume then call refreshAgentState. For a user without an
 * agent id, it fetches a token and uses it as the ticket in an agent profile request. It then
 * stores the returned id and invitation code on the local user and checks the id again on
 * completion. Subscriptions are added to compositeDisposable.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.Logger;

import app.network.ApiClient;
import app.network.CorsRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描述：经纪人页面，根据本地用户的经纪人信息切换子页面
 */
public class AgentFragment extends LazyLoadFragment {

  @BindView(R.id.fl_agent_page)
  FrameLayout mFragmentPage;

  private AgentTrueFragment agentTrueFragment;

  /**
   * 根据本地用户信息决定是否展示经纪人页面，非经纪人时请求 token
   */
  private void refreshAgentState() {
    // With no current user, the page does not change and no request is made.
    UserInfo user = UserUtil.getCurrentUser();
    if (user != null) {
      // Any positive agent id counts as an agent. Zero or a negative id starts the token request.
      if (user.getAgentId() > 0) {
        // 已经是经纪人，确认页面
        showAgentPage(true);
      } else {
        // 非经纪人，请求 token
        showAgentPage(false);
        requestToken();
      }
    }
  }

  private void requestToken() {
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean corsBean) {
        // A null result ends the chain without a profile request. Errors are only logged, which
        // leaves the non-agent page in place.
        if (corsBean != null) {
          String token = corsBean.getToken();
          fetchProfile(token);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }
    })
        .request();
  }

  /**
   * 请求经纪人信息接口
   *
   * @param ticket 获取到的 token
   */
  private void fetchProfile(String ticket) {
    // Sends two credentials: the ticket from the token request and the stored user token.
    String token = UserUtil.getCurrentToken();
    Observable<AgentProfile> agentProfileObservable = ApiClient.getInstance()
        .getApiService()
        .getAgentProfile(ticket, token);

    Observer<AgentProfile> observer = new Observer<AgentProfile>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AgentProfile agentProfile) {
        if (agentProfile != null) {
          UserInfo user = UserUtil.getCurrentUser();
          if (user != null) {
            // Saved before onComplete runs, so the recheck there reads the new agent id.
            user.setAgentId(agentProfile.getId());
            user.setInvitationCode(agentProfile.getInvitationCode());
            UserUtil.saveUser(user);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {
        UserInfo user = UserUtil.getCurrentUser();
        if (user != null) {
          // Example: a saved profile id of 12 swaps in the agent page, while an id of 0 keeps the
          // non-agent page. onError skips this step, so a failed request leaves the page
          // unchanged.
          if (user.getAgentId() > 0)
            showAgentPage(true);
          else
            showAgentPage(false);
        }
      }
    };

    agentProfileObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Only true acts; false leaves the current page in the container. agentTrueFragment is created
   * in initView, so this method must not run before initView. The isAdded check prevents a second
   * replace when both loadData and onResume see an agent id.
   */
  private void showAgentPage(boolean show) {
    if (show) {
      if (!agentTrueFragment.isAdded()) {
        agentTrueFragment.setUserVisibleHint(true);
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.fl_agent_page, agentTrueFragment)
            .commit();
      }
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_agent;
  }

  @Override
  protected boolean shouldReloadEachTime() {
    return true;
  }

  @Override
  protected void initView(View view) {
    // The non-agent page is shown first; a later replace with the agent page removes it.
    LazyLoadFragment agentNotFragment = new AgentNotFragment();
    agentNotFragment.setUserVisibleHint(true);
    getChildFragmentManager()
        .beginTransaction()
        .add(R.id.fl_agent_page, agentNotFragment)
        .commit();
    agentTrueFragment = new AgentTrueFragment();
  }

  @Override
  protected void loadData() {
    // 检查用户的经纪人信息
    refreshAgentState();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshAgentState();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }
}
