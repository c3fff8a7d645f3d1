/*
 * Shows the current phone number and the bind state of three third-party login sources (WeChat, QQ
 * and Sina Weibo), and lets the user bind or unbind each one. Every server call first gets a
 * short-lived token through fetchTokenThen. Its action code then routes the call to bindAccount,
 * to unbindAccount, or to one queryBindState per source. Binding starts in the UMShareAPI social
 * SDK: authListener stores the platform's open id and raw profile, then starts the bind request.
 * The bound flags and account ids set by queryBindState decide whether a row tap starts
 * authorization or the unbind dialog, and bindType carries the chosen row into unbindAccount.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AccountBindInfo;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.ThirdPartAccount;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class SettingsAccountBindActivity extends BaseActivity {

  /**
   * Filled by the generated view binding. queryBindState sets each of the three account labels to
   * a screen name, a fallback platform name or the unbound text.
   */
  @BindView(R.id.tv_setting_phone)
  TextView mPhoneTv;
  @BindView(R.id.tv_bind_account_wechat)
  TextView mWechatBindTv;
  @BindView(R.id.tv_bind_account_qq)
  TextView mQQBindRv;
  @BindView(R.id.tv_bind_account_sina)
  TextView mSinaBindTv;

  /**
   * Both are set in onCreate before the first fetchTokenThen, and every request built here reads
   * apiService.
   */
  private UMShareAPI shareApi;
  private TeaApiService apiService;

  /**
   * Server-side source names. fetchTokenThen(1795) sends one queryBindState per entry, and
   * queryBindState and authListener compare against these exact strings.
   */
  private final String[] sourceTypes = new String[]{"WE_CHAT", "QQ", "MICRO_BLOG"};

  /**
   * Profile values from the last completed authorization. openId, currentSource and rawData become
   * the body of the next bind request.
   */
  private String iconUrl;
  private String openId;
  private String currentSource = null;
  /**
   * Holds the value of UserUtil.getCurrentToken() and is passed as the user argument of every
   * bind, query and delete call.
   */
  private String userId;
  private String nickName;
  private String gender;
  private String rawData;

  /**
   * Row selected for unbinding: 1 is WeChat, 2 is QQ and 3 is Sina. It is -1 until a bound row is
   * tapped, and unbindAccount sends nothing for any other value.
   */
  private int bindType = -1;
  /**
   * Server ids of existing binds, set by queryBindState. unbindAccount sends the one that matches
   * bindType.
   */
  private int qqAccountId = -1;
  private int wechatAccountId = -1;
  private int sinaAccountId = -1;

  /**
   * True after a successful query for that source and false after a 404. They decide whether a row
   * tap starts authorization or offers unbinding.
   */
  private boolean wechatBound;
  private boolean qqBound;
  private boolean sinaBound;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_settings_account_bind;
  }

  /**
   * Posts the just-authorized openId, source and raw profile as JSON. A positive integer reply
   * counts as success and triggers a full refresh, so the flags, ids and labels pick up the new
   * bind. Zero or a negative value only shows the failure toast.
   */
  private void bindAccount(String corsToken) {
    AccountBindInfo bind = new AccountBindInfo();
    bind.setOpenId(openId);
    bind.setSource(currentSource);
    bind.setRawData(rawData);

    Gson gson = new Gson();

    String json = gson.toJson(bind);
    RequestBody requestBody = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"), json);

    Observable<Integer> observable = apiService
        .updateOpenBind(corsToken, userId, requestBody);

    Observer<Integer> observer = new Observer<Integer>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(Integer integer) {
        if (integer > 0) {
          ToastUtils.showToast(context, "绑定成功");
          fetchTokenThen(1795);
        } else {
          ToastUtils.showToast(context, "绑定失败");
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showErrorToast(context, e);
      }

      @Override
      public void onComplete() {

      }
    };

    // The request runs on the io scheduler and results arrive on the main thread, which the toasts
    // and label updates need.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  // 1793: bind the authorized account, 1794: unbind, 1795: refresh all bind states
  private void fetchTokenThen(int action) {
    // The token comes from CorsRepository through emitEmptyToken. If the CorsBean is null or an
    // error arrives, the chain ends here: no bind, unbind or refresh happens and nothing is shown.
    CorsRepository
        .create("https://member.vendor.example", new CorsRepository.CorsCallback() {
          @Override
          public void onSuccess(CorsBean corsBean) {
            if (corsBean != null) {
              String token = corsBean.getToken();
              // Each code is checked on its own, so an unknown code does nothing. For 1795 one
              // token is reused for all three queries, which run concurrently and each update only
              // their own row.
              if (action == 1793) {
                bindAccount(token);
              }
              if (action == 1794) {
                unbindAccount(token);
              }
              if (action == 1795) {
                for (String sourceType : sourceTypes) {
                  queryBindState(token, sourceType);
                }
              }
            }
          }

          @Override
          public void onError(Throwable t) {
            Logger.logThrowable(t);
          }

          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }
        })
        .emitEmptyToken();
  }

  /**
   * Looks up the existing bind for one source and updates that source's bound flag, account id and
   * label.
   */
  private void queryBindState(final String corsToken, String sourceType) {

    Observable<AccountBindInfo> observable = apiService.getDefaultOpenBind(corsToken, userId, sourceType);

    final Observer<AccountBindInfo> observer = new Observer<AccountBindInfo>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AccountBindInfo bind) {
        Gson gson = GsonUtils.getGson();
        // Example: a WE_CHAT reply with id 42 and rawData holding a screen_name sets wechatBound,
        // keeps 42 for a later delete and shows that screen name. With empty rawData the label
        // falls back to the platform name, and if parsing yields null the label keeps its previous
        // text.
        if (sourceType.equals("WE_CHAT")) {
          wechatBound = true;
          wechatAccountId = bind.getId();
          String rData = bind.getRawData();
          if (TextUtils.isEmpty(rData)) {
            mWechatBindTv.setText("微信");
          } else {
            ThirdPartAccount thirdPartAccount = gson.fromJson(rData, ThirdPartAccount.class);
            if (thirdPartAccount != null) {
              String nName = thirdPartAccount.getScreen_name();
              mWechatBindTv.setText(nName);
            }
          }
        }

        if (sourceType.equals("QQ")) {
          qqBound = true;
          qqAccountId = bind.getId();
          String rData = bind.getRawData();
          if (TextUtils.isEmpty(rData)) {
            mQQBindRv.setText("QQ");
          } else {
            ThirdPartAccount thirdPartAccount = gson.fromJson(rData, ThirdPartAccount.class);
            if (thirdPartAccount != null) {
              String nName = thirdPartAccount.getScreen_name();
              mQQBindRv.setText(nName);
            }
          }
        }

        if (sourceType.equals("MICRO_BLOG")) {
          sinaBound = true;
          sinaAccountId = bind.getId();
          mSinaBindTv.setText("");
          String rData = bind.getRawData();
          if (TextUtils.isEmpty(rData)) {
            mSinaBindTv.setText("新浪");
          } else {
            ThirdPartAccount thirdPartAccount = gson.fromJson(rData, ThirdPartAccount.class);
            if (thirdPartAccount != null) {
              String nName = thirdPartAccount.getScreen_name();
              mSinaBindTv.setText(nName);
            }
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        // Only an HTTP 404 is read as "no bind for this source". Any other failure leaves the
        // flag, id and label as they were.
        if (e instanceof HttpException) {
          HttpException ex = (HttpException) e;
          int code = ex.code();
          if (code == 404) {
            if (sourceType.equals("WE_CHAT")) {
              wechatBound = false;
              mWechatBindTv.setText("未绑定");
            }
            if (sourceType.equals("QQ")) {
              qqBound = false;
              mQQBindRv.setText("未绑定");
            }
            if (sourceType.equals("MICRO_BLOG")) {
              sinaBound = false;
              mSinaBindTv.setText("未绑定");
            }
          }
        }
      }

      @Override
      public void onComplete() {

      }
    };

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Closes the dialog, then sends the unbind for whichever row set bindType before the dialog
   * opened.
   */
  private void onUnbindConfirmed(BottomNormalDialog dialog, View v) {
    dialog.cancel();
    fetchTokenThen(1794);
  }

  /**
   * Builds a confirm dialog from the shared delete layout. Callers must set bindType first,
   * because the confirm button only passes the request through fetchTokenThen(1794) into
   * unbindAccount.
   */
  private void showUnbindDialog() {
    final BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
    View dialogContent = LayoutInflater.from(context)
        .inflate(R.layout.layout_dialog_card_delete, null, false);
    TextView tvTipText = dialogContent.findViewById(R.id.tv_dialog_tip);
    tvTipText.setText("确定解绑该账号吗");
    final TextView cancelBtn = dialogContent.findViewById(R.id.btn_cancel);
    final TextView confirmBtn = dialogContent.findViewById(R.id.btn_confirm);

    cancelBtn.setOnClickListener(v -> dialog.cancel());
    confirmBtn.setOnClickListener(v -> onUnbindConfirmed(dialog, v));

    dialog.setDialogContent(dialogContent);
    dialog.show();
  }

  /**
   * Maps bindType to the stored server id and deletes that bind. A true reply refreshes all three
   * rows; false shows the failure toast.
   */
  private void unbindAccount(String cToken) {
    int accountId;
    if (bindType == 1) {
      accountId = wechatAccountId;
    } else if (bindType == 2) {
      accountId = qqAccountId;
    } else if (bindType == 3) {
      accountId = sinaAccountId;
    } else {
      return;
    }

    Observable<Boolean> observable = apiService.deleteOpenBind(cToken, userId, accountId);

    Observer<Boolean> observer = new Observer<Boolean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(Boolean bool) {
        if (bool) {
          ToastUtils.showToast(context, "解绑成功");
          fetchTokenThen(1795);
        } else {
          ToastUtils.showToast(context, "解绑失败");
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showErrorToast(context, e);
      }

      @Override
      public void onComplete() {

      }
    };

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Receives the result of getPlatformInfo for any of the three platforms. On success it records
   * the source and profile, then starts the bind.
   */
  private UMAuthListener authListener = new UMAuthListener() {

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      ToastUtils.showToast(context, "cancel");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
        currentSource = "WE_CHAT";
      }

      if (share_media.equals(SHARE_MEDIA.SINA)) {
        currentSource = "MICRO_BLOG";
      }

      if (share_media.equals(SHARE_MEDIA.QQ)) {
        currentSource = "QQ";
      }

      // Uses the openid entry when present and uid otherwise. If neither key exists, openId
      // becomes null.
      if (map.containsKey("openid")) {
        openId = map.get("openid");
      } else {
        openId = map.get("uid");
      }

      nickName = map.get("name");
      gender = map.get("gender");
      iconUrl = map.get("iconurl");

      // The whole profile map is serialized to JSON and sent unchanged as the bind's rawData.
      Gson gson = new Gson();
      rawData = gson.toJson(map);
      fetchTokenThen(1793);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      Logger.logThrowable(throwable);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
  };

  /**
   * Tapping a bound row selects it for unbinding and asks for confirmation. An unbound row starts
   * QQ authorization, which reports back through authListener; the Sina and WeChat handlers below
   * follow the same pattern.
   */
  @OnClick(R.id.cl_setting_bind_qq)
  public void bindQQ() {
    if (qqBound) {
      bindType = 2;
      showUnbindDialog();
    } else {
      shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }
  }

  @OnClick(R.id.cl_setting_bind_sina)
  public void bindSina() {
    if (sinaBound) {
      bindType = 3;
      showUnbindDialog();
    } else {
      shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
    }
  }

  @OnClick(R.id.cl_setting_bind_wechat)
  public void bindWechat() {
    if (wechatBound) {
      bindType = 1;
      showUnbindDialog();
    } else {
      shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }
  }

  /**
   * Forwarding the result to UMShareAPI lets authorizations that return through an activity result
   * reach authListener.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    UserInfo userInfo = UserUtil.getCurrentUser();
    if (userInfo != null) {
      mPhoneTv.setText(userInfo.getPhone());
    }

    // The config is applied here, before any row tap can call getPlatformInfo.
    UMShareConfig config = new UMShareConfig();

    config.isNeedAuthOnGetUserInfo(true);

    shareApi = UMShareAPI.get(context);
    shareApi.setShareConfig(config);

    // userId and apiService must be ready before this first refresh, because its callbacks read
    // both.
    userId = UserUtil.getCurrentToken();
    apiService = ApiClient.getInstance().getApiService();

    fetchTokenThen(1795);
  }

  @OnClick(R.id.cl_setting_phone)
  public void updatePhone() {
    IntentBuilder.create(context, SettingsUpdatePhoneActivity.class).start();
  }
}
