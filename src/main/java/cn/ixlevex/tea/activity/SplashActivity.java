/*
 * Splash screen: shows a full-screen ad, checks for a newer app version, then routes to the guide,
 * login or main screen. The ad's error, timeout, time-over and skip callbacks all call jumpNext,
 * which navigates at most once and not at all once a forced update is pending; onSplashFinished
 * then sends first launches to the guide and other launches through checkLogin. A logged-in user's
 * token from CorsRepository is exchanged for a user id: a non-null id opens MainActivity, and
 * failures open LoginActivity. The version check starts from onResume while checkingUpdate is
 * false, and its dialog can download and install an APK.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.UpdateInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.ApkDownloader;
import cn.ixlevex.tea.utils.ApkInstaller;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.VersionUtils;

import com.blankj.utilcode.util.LogUtils;
import com.welvaria.show.QuadsSDKManager;
import com.welvaria.show.callback.OnScreenAdCallback;

import app.callback.ProgressTransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {

  private TeaApiService orderApi;
  /**
   * Set by checkUpdate and cleared by onConfirmUpdate and onSplashFinished; while true, onResume
   * starts no new check.
   */
  private boolean checkingUpdate = false;
  /**
   * Set for a forced update; from then on jumpNext does nothing, so the user stays on the splash
   * with the update dialog.
   */
  private boolean forceUpdate = false;
  /**
   * Makes jumpNext act only once, although several ad callbacks and the cancel button can reach
   * it.
   */
  private boolean navigated = false;
  private String userToken;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once and skips all setup,
    // including the ad.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
      finish();
      return;
    }
    orderApi = ApiClient.getInstance().getApiService();
    userToken = UserUtil.getCurrentToken();
    showSplashAd();
  }


  @Override
  protected void onResume() {
    super.onResume();
    // onResume also runs right after onCreate, so the first version check starts here.
    if (!checkingUpdate) {
      checkUpdate();
    }
  }

  /**
   * Declining an optional update continues to the next screen through jumpNext.
   */
  private void onCancelUpdate(ConfirmDialog dialog, View v) {
    dialog.cancel();
    jumpNext();
  }

  /**
   * Clears checkingUpdate so that a later resume checks again, then downloads the APK, showing
   * progress; onMessage passes its string to ApkInstaller, and errors close the dialog and log.
   */
  private void onConfirmUpdate(ConfirmDialog dialog, String downloadUrl, View v) {
    checkingUpdate = false;
    dialog.cancel();
    ProgressDialog progressDialog = ProgressDialog.create(context);
    ApkDownloader.getInstance().downloadApk(downloadUrl, new ProgressTransferCallback() {
      @Override
      public void onStart() {
        progressDialog.show();
        progressDialog.setMessage("正在下载，请稍后");
      }

      @Override
      public void onPrepare() {
        progressDialog.setMessage("正在保存文件，请稍后");
      }

      @Override
      public void onTransfer(long totalLength, long transferLength, float percent) {
        // The percent is cut to an int for the dialog, e.g. 42.7 becomes 42.
        progressDialog.setProgress((int) percent);
        System.out.println("save:" + percent);
      }

      @Override
      public void onFinish() {
        progressDialog.setMessage("正在保存文件，请稍后");
      }

      @Override
      public void onMessage(String message) {
        progressDialog.cancel();
        ApkInstaller apkInstaller = new ApkInstaller(context);
        apkInstaller.installApk(message);
      }

      @Override
      public void onError(Throwable e) {
        progressDialog.cancel();
        Logger.logThrowable(e);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        Logger.logThrowable(e);
        progressDialog.cancel();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
      }

      @Override
      public void onProgress(long totalLength, long transferLength, float percent) {
        progressDialog.setProgress((int) percent);
        System.out.println("download:" + percent);
      }
    });
  }


  private void showSplashAd() {
    FrameLayout adContainer = (FrameLayout) findViewById(R.id.container);
    QuadsSDKManager.getInstance().showSplashScreenAd(this, adContainer, new OnScreenAdCallback() {
      @Override
      public void onAdError(String adId, String code, String message) {
        LogUtils.e("onAdError: " + message + "\n" + "code:" + code);
        jumpNext();
      }

      @Override
      public void onAdTimeOut(String adId, String extra) {
        jumpNext();
      }

      @Override
      public void onAdTimeOver(String adId) {
        jumpNext();
      }

      @Override
      public void onAdTimeSkip(String adId) {
        jumpNext();
      }

      @Override
      public void onAdShow(String adId) {

      }

      @Override
      public void onAdClicked(String adId) {

      }
    });
  }


  /**
   * Only a null token counts as logged out; any other value goes on to token exchange.
   */
  private void checkLogin() {
    String token = UserUtil.getCurrentToken();
    if (token != null) {
      requestLoginToken();
    } else {
      IntentBuilder.create(context, LoginActivity.class).startAndFinish();
    }
  }


  /**
   * A response code of 1 means update data is present; the dialog appears only if the installed
   * version code is lower, e.g. 12 against 13, but not 13 against 13. Errors are only logged, so
   * navigation is left to the ad callbacks.
   */
  private void checkUpdate() {
    checkingUpdate = true;
    Observable<UpdateInfo> observable = orderApi.checkVersion(TokenUtils.getAppToken(), userToken, 1);
    Observer<UpdateInfo> observer = new Observer<UpdateInfo>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(UpdateInfo updateInfo) {
        if (updateInfo.getCode() == 1) {
          UpdateInfo.DataBean data = updateInfo.getData();
          String apkUrl = data.getApk_url();
          int versionCode = data.getVersion_code();
          String versionName = data.getVersion_name();
          int isForce = data.getIs_force();
          data.getUpgrade_point();
          int currentVersion = VersionUtils.getVersionCode(context);
          if (currentVersion < versionCode) {
            showUpdateDialog(apkUrl, versionName, isForce);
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
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Exchanges the CORS token and user token for a user id; a null id or any error leads to
   * LoginActivity.
   */
  private void jumpByIntent(String corsToken) {
    Observable<Integer> observable = orderApi.exchangeUserId(corsToken, userToken);
    Observer<Integer> observer = new Observer<Integer>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(Integer userId) {
        if (userId != null) {
          Intent received = getIntent();
          if (Intent.ACTION_VIEW.equals(received.getAction())) {
            Uri data = received.getData();
            if (data != null) {
              // Example: a VIEW link whose query has id=42 opens MainActivity with article_id 42;
              // id=abc logs the parse error and opens MainActivity without the extra.
              String articleId = data.getQueryParameter("id");
              Integer parsedId = null;
              if (!TextUtils.isEmpty(articleId)) {
                try {
                  parsedId = Integer.valueOf(articleId);
                } catch (NumberFormatException e) {
                  Logger.logThrowable(e);
                }
              }
              if (parsedId != null) {
                // NEW_TASK with CLEAR_TASK removes the task's existing activities, so MainActivity
                // becomes its only one.
                IntentBuilder.create(context, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("article_id", parsedId).startAndFinish();
              } else {
                IntentBuilder.create(context, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK).startAndFinish();
              }
            }
          } else {
            IntentBuilder.create(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).startAndFinish();
          }
        } else {
          IntentBuilder.create(context, LoginActivity.class).startAndFinish();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        IntentBuilder.create(context, LoginActivity.class).startAndFinish();
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Gets a token for the member service; a null bean or an error shows LoginActivity instead of
   * continuing.
   */
  private void requestLoginToken() {
    CorsRepository createRepository = CorsRepository.create("https://member.shop.example",
        new CorsRepository.Callback() {
          @Override
          public void onSuccess(CorsBean bean) {
            if (bean != null) {
              String corsToken = bean.getToken();
              jumpByIntent(corsToken);
            } else {
              IntentBuilder.create(context, LoginActivity.class).startAndFinish();
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onError(Throwable t) {
            ToastUtils.showError(context, t);
            IntentBuilder.create(context, LoginActivity.class).startAndFinish();
          }
        });
    createRepository.emitEmptyToken();
  }


  private void jumpNext() {
    if (forceUpdate || navigated) {
      return;
    }
    navigated = true;
    // Posting to the calling thread's looper runs onSplashFinished after the current callback has
    // returned, not inside it.
    new Handler().post(this::onSplashFinished);
  }


  private void onSplashFinished() {
    checkingUpdate = false;
    // A missing flag counts as a first launch; it is stored as false before the guide opens, so
    // the guide is shown once.
    boolean isFirstLaunch = SpUtils.getBooleanWithDefault(
        this, "isFirstLaunch", true);
    if (isFirstLaunch) {
      SpUtils.putValue(this, "isFirstLaunch", false);
      IntentBuilder.create(this, GuideActivity.class).startAndFinish();
    } else {
      checkLogin();
    }
  }


  /**
   * Back presses and outside touches never close the dialog. With isForce equal to 1, the cancel
   * button is hidden and forceUpdate blocks navigation; otherwise the cancel button continues with
   * jumpNext.
   */
  public void showUpdateDialog(String downloadUrl, String versionName, int isForce) {
    ConfirmDialog confirmDialog = ConfirmDialog.create(context);
    confirmDialog.setCancelable(false);
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.setIcon(R.mipmap.ic_launcher);
    confirmDialog.setTitle(String.format(Locale.getDefault(), "发现新版本(%s)", versionName));
    if (isForce == 1) {
      forceUpdate = true;
      confirmDialog.setCancelVisible(false);
      confirmDialog.setCancelable(false);
      confirmDialog.setCanceledOnTouchOutside(false);
    } else {
      confirmDialog.setCancelVisible(true);
      confirmDialog.setCancelButton("暂不更新", v -> {
        onCancelUpdate(confirmDialog, v);
      });
    }
    confirmDialog.setConfirmButton("立即更新", v -> {
      onConfirmUpdate(confirmDialog, downloadUrl, v);
    });
    confirmDialog.show();
  }
}
