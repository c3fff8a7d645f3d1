/*
 * Settings screen that shows the installed version, checks the server for a newer APK, downloads
 * and installs it, logs out, and opens the account-binding and feedback screens. An update check
 * compares the server and installed version codes. When the server's is higher, it shows a dialog
 * whose confirm button starts the download with a progress dialog. Logout first gets a token from
 * CorsRepository, then calls the logout endpoint. Every outcome of either step ends in
 * clearSessionAndExit, which wipes local data and restarts at the login screen.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.UpdateInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.ApkDownloader;
import cn.ixlevex.tea.utils.ApkInstaller;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.VersionUtils;

import app.callback.ProgressTransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class SettingsActivity extends BaseActivity {

  @BindView(R.id.tv_version)
  TextView mVersionTv;

  /**
   * Asks the server for the latest version. A reply code of 1 carries version data; any other code
   * shows the server's message.
   */
  private void checkForUpdate() {
    TeaApiService apiService = ApiClient.getInstance().getApiService();
    String currentToken = UserUtil.getCurrentToken();
    Observable<UpdateInfo> observable = apiService.checkVersion(TokenUtils.getToken(),
        currentToken, 1);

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
          data.getIs_force();
          data.getUpgrade_point();

          // Example: installed code 12 and server code 13 opens the update dialog; a device code
          // of 13 or higher shows the up-to-date toast.
          int currentVersionCode = VersionUtils.getVersionCode(context);
          if (currentVersionCode < versionCode) {
            showUpdateDialog(apkUrl, versionName);
          } else {
            ToastUtils.showToast(context, "已是最新版本");
          }
        } else {
          ToastUtils.showToast(context, updateInfo.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        // Network or parse failures only show a retry toast, and no dialog opens.
        ToastUtils.showToast(context, "检查更新失败，请稍后重试");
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
   * Gets a short-lived token for the logout call. When no token comes back or the request fails,
   * local data is still cleared, so the user always ends at the login screen.
   */
  private void requestLogout() {

    CorsRepository
        .create("https://member.vendor.example", new CorsRepository.CorsCallback() {
          @Override
          public void onSuccess(CorsBean corsBean) {
            if (corsBean != null) {
              final String token = corsBean.getToken();
              sendLogoutRequest(token);
            } else {
              clearSessionAndExit();
            }
          }

          @Override
          public void onError(Throwable t) {
            Logger.logThrowable(t);
            clearSessionAndExit();
          }

          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }
        })
        .emitEmptyToken();
  }

  /**
   * Dismisses the confirm dialog and streams the APK with a progress dialog. The saved file path
   * arriving in onMessage is handed to ApkInstaller. Any error or failure closes the dialog and
   * only logs.
   */
  private void startDownload(ConfirmDialog dialog, String apkUrl, View view) {
    dialog.cancel();
    final ProgressDialog progressDialog = ProgressDialog.create(context);
    ApkDownloader.getInstance().downloadApk(apkUrl, new ProgressTransferCallback() {

      @Override
      public void onStart() {
        progressDialog.show();
        progressDialog.setMessage("正在下载，请稍后");
      }

      @Override
      public void onError(Throwable error) {
        progressDialog.cancel();
        Logger.logThrowable(error);
      }

      @Override
      public void onTransfer(long total, long finished, float progressPercent) {
        // The float percentage is truncated, so 42.7 shows as 42.
        progressDialog.setProgress((int) progressPercent);
        System.out.println("save:" + progressPercent);
      }

      @Override
      public void onPrepare() {
        progressDialog.setMessage("正在保存文件，请稍后");
      }

      @Override
      public void onMessage(String absolutePath) {
        progressDialog.cancel();
        ApkInstaller installer = new ApkInstaller(context);
        installer.installApk(absolutePath);
      }

      @Override
      public void onFinish() {
        progressDialog.setMessage("正在保存文件，请稍后");
      }

      @Override
      public void onFailure(Call call, IOException e) {
        progressDialog.cancel();
        Logger.logThrowable(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
      }

      @Override
      public void onProgress(long total, long finished, float progressPercent) {
        progressDialog.setProgress((int) progressPercent);
        System.out.println("download:" + progressPercent);
      }
    });
  }

  /**
   * Calls the logout endpoint with the platform tag ANDROID. An Observable ends in exactly one of
   * onError or onComplete, so clearSessionAndExit runs once whichever way the call ends.
   */
  private void sendLogoutRequest(String corsToken) {
    ApiClient apiClient = ApiClient.getInstance();
    TeaApiService apiService = apiClient.getApiService();
    Observable<String> observable = apiService.logout(corsToken, UserUtil.getCurrentToken(), "ANDROID");

    Observer<String> observer = new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(String s) {
        Logger.logInfo("remote logout request success");
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        clearSessionAndExit();
      }

      @Override
      public void onComplete() {
        clearSessionAndExit();
      }
    };

    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @OnClick(R.id.rl_app_update)
  public void checkUpdate() {
    checkForUpdate();
  }

  @OnClick(R.id.tv_log_out)
  public void logOut() {
    requestLogout();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_settings;
  }

  /**
   * Deletes every row of every DAO in the app session and clears all preferences. It then rewrites
   * isFirstLaunch as false, so that one key survives the wipe. The login screen opens with
   * NEW_TASK and CLEAR_TASK, which removes every existing activity in the task, and the chat
   * service is stopped.
   */
  public void clearSessionAndExit() {
    AbstractDaoSession daoSession = JewelleryApp.getDaoSession();
    Collection<AbstractDao<?, ?>> allDaos = daoSession.getAllDaos();
    for (AbstractDao<?, ?> abstractDao : allDaos) {
      abstractDao.deleteAll();
    }
    SpUtils.clear(context);
    SpUtils.putValue(context, "isFirstLaunch", Boolean.FALSE);
    IntentBuilder.create(context, LoginActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .startAndFinish();
    Intent serviceIntent = new Intent(context, RelationshipChatService.class);
    stopService(serviceIntent);
  }

  /**
   * Only two ids are wired here, so any id other than the account row opens feedback with
   * feedback_type 2.
   */
  @OnClick({R.id.ll_safe_account, R.id.ll_feedback})
  public void onSettingItemClicked(View v) {
    int id = v.getId();
    if (id == R.id.ll_safe_account) {
      IntentBuilder.create(context, SettingsAccountBindActivity.class).start();
    } else {
      IntentBuilder.create(context, FeedbackActivity.class)
          .putExtra("feedback_type", 2)
          .start();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String versionName = VersionUtils.getVersionName(context);
    mVersionTv.setText(String.format(Locale.getDefault(), "V%s", versionName));
  }

  /**
   * Back-press and outside-touch dismissal are blocked, so only the two buttons close the dialog;
   * confirming starts the download of apkUrl.
   */
  public void showUpdateDialog(String apkUrl, String versionName) {
    final ConfirmDialog dialog = ConfirmDialog.create(context);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setIcon(R.mipmap.ic_launcher);
    dialog.setTitle(String.format(Locale.getDefault(), "发现新版本(%s)", versionName));
    dialog.setNegativeButton("暂不更新", v -> dialog.cancel());
    dialog.setPositiveButton("立即更新", v -> startDownload(dialog, apkUrl, v));
    dialog.show();
  }
}
