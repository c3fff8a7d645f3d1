/*
 * Fills the profile page from the stored current user (avatar, name and, for agents, the invite
 * code) and from two server calls: the commission balance and the number of invited members. Each
 * call first gets a CORS token through requestTokenThen, where code 1026 leads to fetchProfile and
 * 1537 to fetchInviteCount. Both then send that token together with the user token read in
 * initData. loadData and onResume each rerun the local update and both calls, and the results are
 * written to text views on the main thread. Button taps open other screens, the help entry may log
 * in to the helpdesk first, and the copy button copies the invite code.
 */
package cn.ixlevex.tea.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalActivity;
import cn.ixlevex.tea.activity.CardActivity;
import cn.ixlevex.tea.activity.CollectionActivity;
import cn.ixlevex.tea.activity.CustomerServiceActivity;
import cn.ixlevex.tea.activity.FeedbackActivity;
import cn.ixlevex.tea.activity.FollowAndFansActivity;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.PersonalCommissionActivity;
import cn.ixlevex.tea.activity.PersonalCommunityActivity;
import cn.ixlevex.tea.activity.PersonalInfoActivity;
import cn.ixlevex.tea.activity.PersonalInvitationActivity;
import cn.ixlevex.tea.activity.PersonalOrderActivity;
import cn.ixlevex.tea.activity.SettingsActivity;
import cn.ixlevex.tea.activity.ShoppingBagActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.Logger;

import com.google.gson.Gson;
import com.hyphenate.helpdesk.callback.Callback;
import com.makeramen.roundedimageview.RoundedImageView;

import chat.kefu.KefuChatManager;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFragment extends LazyLoadFragment
{

  /**
   * Matches digits only; isValidNumber applies it once dots are stripped.
   */
  private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
  @BindView(R.id.iv_my_head_portrait)
  RoundedImageView mAvatarView;
  @BindView(R.id.tv_username)
  TextView mUsernameTv;
  @BindView(R.id.tv_invite_code)
  TextView mInviteCodeTv;
  @BindView(R.id.tv_invite_count)
  TextView mInviteCountTv;
  @BindView(R.id.tv_commission_current)
  TextView mCommissionTv;
  @BindView(R.id.ll_agent_info)
  LinearLayout mAgentInfoLayout;
  @BindView(R.id.tv_contact_agent)
  TextView mContactBtn;
  @BindView(R.id.tv_copy_btn)
  TextView mCopyBtn;

  private TeaApiService apiService;
  /**
   * User token from initData, sent alongside each CORS token.
   */
  private String token;

  /**
   * Without a current user the views are left as they were; the invite block shows only for an
   * agent level above 0, so level 0 hides it.
   */
  private void updateUserInfo() {
    UserInfo u = UserUtil.getCurrentUser();
    if (u != null) {
      ImageLoader.loadWithOptions(context, u.getAvatarUrl(), ImageLoader.avatarOptions(), mAvatarView);
      mUsernameTv.setText(u.getUsername());
      if (u.getAgentLevel() > 0) {
        mAgentInfoLayout.setVisibility(View.VISIBLE);
        String inviteCode = u.getInviteCode();
        mInviteCodeTv.setText(String.format(Locale.getDefault() , "我的邀请码：%s" , inviteCode));
      } else {
        mAgentInfoLayout.setVisibility(View.GONE);
      }
    }
  }

  // Obtains a CORS token first, then runs the request selected by the given code
  private void requestTokenThen(int what) {
    // Here code 1026 fetches the profile and 1537 the invite count; other codes and a null
    // CorsBean do nothing, and errors are only logged, so the views keep their last values.
    CorsRepository.create("https://member.shop.example" , new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String token = corsBean.getToken();
          if (what == 1026) {
            fetchProfile(token);
          }
          if (what == 1537) {
            fetchInviteCount(token);
          }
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
    }).emitEmptyToken();
  }

  private void fetchProfile(String corsToken) {
    // corsToken is the fresh CORS token; token is the stored user token.
    Observable<AgentProfile> ob = apiService.getAgentProfile(corsToken, token);
    Observer<AgentProfile> observer = new Observer<AgentProfile>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AgentProfile profile) {
        // A null profile leaves the commission text unchanged.
        if (profile != null) {
          float commission = profile.getCommissionBalance();
          // A whole balance drops the decimals: 12.0 shows as ¥12, while 12.5 shows as ¥12.50.
          if (commission % 1 == 0) {
            mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f" , commission));
          } else {
            mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f" , commission));
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {
      }
    };
    ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void fetchInviteCount(String corsToken) {
    UserInfo user = UserUtil.getCurrentUser();
    // Without a current user no request is made and the count text stays as it was.
    if (user == null) {
      return;
    }
    int userId = user.getId();
    // The user's own id is sent with 1 as the third argument, where the invitation list sends 2.
    Observable<AgentMemberList> observable = apiService.getTeamMembersByLevel(corsToken , token ,1 , false , 1 , 999999999 , userId);
    Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AgentMemberList agentMemberList) {
        if (agentMemberList != null) {
          Gson gson = GsonUtils.getGson();
          List<AgentMemberList.ContentBean> members = new ArrayList<>();
          // Numeric entries in the content list are skipped
          List<?> filtered = Stream.of(agentMemberList.getContent()).filter(o1 -> {
            return !isValidNumber(o1.toString());
          }).toList();
          for (Object o1 : filtered) {
            // Entries are parsed only so they can be counted; the list is not kept.
            members.add(gson.fromJson(gson.toJson(o1), AgentMemberList.ContentBean.class));
          }
          // The count is the number of non-numeric entries, e.g. three member objects and one
          // number give 3.
          mInviteCountTv.setText(String.valueOf(members.size()));
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Same rule as the invitation list: "3.5" counts as numeric, while "3.5.1" and any string with a
   * letter or brace do not.
   */
  private static boolean isValidNumber(String str) {
    if (str.split("\\.").length > 2) return false;
    String t = str.replace("." , "");
    Matcher matcher = NUMBER_PATTERN.matcher(t);
    return matcher.matches();
  }

  @Override
  protected void initData() {
    apiService = ApiClient.getInstance().getApiService();
    // The user token is read once here and reused by both fetch methods.
    token = UserUtil.getCurrentToken();
  }

  @Override
  protected void initView(View view) {
    updateUserInfo();
  }

  @Override
  protected void loadData() {
    // Each load redraws the local user data and starts both token-first requests, which run
    // independently and may finish in either order.
    updateUserInfo();
    requestTokenThen(1026);
    requestTokenThen(1537);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Repeats the load steps, so returning from an activity launched here shows fresh user data,
    // commission and count.
    updateUserInfo();
    requestTokenThen(1026);
    requestTokenThen(1537);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my;
  }

  @Override
  protected boolean shouldReloadEachTime() {
    return true;
  }

  @OnClick({
      R.id.tv_personal_info_btn,
      R.id.tv_my_bag,
      R.id.tv_my_order,
      R.id.tv_my_news,
      R.id.tv_my_fans,
      R.id.tv_my_collection,
      R.id.tv_my_card,
      R.id.tv_my_capital,
      R.id.tv_my_community,
      R.id.tv_my_help,
      R.id.ll_commission,
      R.id.ll_invitation,
      R.id.tv_my_setting,
      R.id.tv_my_complaint
  })
  public void btnClick(View view) {
    // Each id opens its screen through IntentBuilder; the complaint entry passes feedback_type 1,
    // and the help entry may need a login first.
    switch (view.getId()) {
      case R.id.ll_commission:
        // 查看佣金
        IntentBuilder.create(context, PersonalCommissionActivity.class).start();
        break;
      case R.id.ll_invitation:
        // 查看邀请
        IntentBuilder.create(context, PersonalInvitationActivity.class).start();
        break;
      case R.id.tv_my_order:
        // 我的订单
        IntentBuilder.create(context, PersonalOrderActivity.class).start();
        break;
      case R.id.tv_my_bag:
        // 我的购物车
        IntentBuilder.create(context, ShoppingBagActivity.class).start();
        break;
      case R.id.tv_my_news:
        // 我的消息
        IntentBuilder.create(context, MessageActivity.class).start();
        break;
      case R.id.tv_my_fans:
        // 关注和粉丝
        IntentBuilder.create(context, FollowAndFansActivity.class).start();
        break;
      case R.id.tv_personal_info_btn:
        // 个人信息
        IntentBuilder.create(context, PersonalInfoActivity.class).start();
        break;
      case R.id.tv_my_collection:
        // 收藏夹
        IntentBuilder.create(context, CollectionActivity.class).start();
        break;
      case R.id.tv_my_card:
        // 我的卡券
        IntentBuilder.create(context, CardActivity.class).start();
        break;
      case R.id.tv_my_capital:
        // 资本数值
        IntentBuilder.create(context, CapitalActivity.class).start();
        break;
      case R.id.tv_my_community:
        // 个人社区
        IntentBuilder.create(context, PersonalCommunityActivity.class).start();
        break;
      case R.id.tv_my_complaint:
        // 建议与投诉
        IntentBuilder.create(context, FeedbackActivity.class).putExtra("feedback_type" , 1).start();
        break;
      case R.id.tv_my_help:
        // 帮助与客服
        if (KefuChatManager.getInstance().isKefuLoggedIn()) {
          IntentBuilder.create(context, CustomerServiceActivity.class).putExtra("kefu_title", "帮助与客服")
              .start();
        } else {
          String kefuName = SpUtils.readString(context, "kefu_name");
          String kefuPwd = SpUtils.readString(context, "kefu_pwd");
          KefuChatManager.getInstance().loginKefu(kefuName, kefuPwd, new Callback() {
            @Override
            public void onSuccess() {
              IntentBuilder.create(context, CustomerServiceActivity.class)
                  .putExtra("kefu_title", "帮助与客服")
                  .start();
            }

            @Override
            public void onError(int i, String s) {
              ToastUtils.showToast(context, s);
            }

            @Override
            public void onProgress(int i, String s) { }
          });
        }
        break;
      case R.id.tv_my_setting:
        IntentBuilder.create(context, SettingsActivity.class).start();
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.tv_copy_btn)
  public void copyCode() {
    UserInfo u = UserUtil.getCurrentUser();
    if (u == null) {
      ToastUtils.showMessage(context, "邀请码复制失败");
    } else {
      String inviteCode = u.getInviteCode();
      ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData cd = ClipData.newPlainText("Label", inviteCode);
      if (cm != null) {
        cm.setPrimaryClip(cd);
        ToastUtils.showCopySuccess(context);
      } else {
        ToastUtils.showMessage(context, "邀请码复制失败");
      }
    }
  }
}
