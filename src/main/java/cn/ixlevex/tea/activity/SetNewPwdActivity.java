/*
 * Collects a new password twice, checks it, then chains two network calls: first a token request
 * through CorsRepository, then, with that token, either the set-password call or the
 * retrieve-password call, picked by the set_pwd_type extra. onCreate reads the intent extras and
 * the encryption key into fields that the later callbacks use. While the chain runs, the confirm
 * button is disabled and shows a spinner. The success and error callbacks restore it. A successful
 * reset empties local data and sends the user to log in again; a successful set-password saves the
 * returned login and opens the main screen.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.app.JewelleryApp;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.LoginInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.LoadingUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import org.greenrobot.greendao.AbstractDao;

public class SetNewPwdActivity extends BaseActivity {

  @BindView(R.id.et_password_new) EditText mNewPwdEt;
  @BindView(R.id.et_password_confirm) EditText mConfirmPwdEt;
  @BindView(R.id.tv_confirm_btn) TextView mConfirmBtn;

  private String phoneNum;
  /**
   * Filled in setNewPwd from the trimmed input and read later by resetPassword, after the token
   * has arrived.
   */
  private String newPassword;
  private String verificationCode;
  private String encryptionKey;
  private TeaApiService apiService;
  /**
   * 2 selects the set-password path; any other value selects the retrieve-password path.
   */
  private int setPwdType;
  /**
   * Created on each submit in setNewPwd and stopped by the callback that ends the chain.
   */
  private Circle loadingIndicator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // When the extra is missing, the default of 2 makes the screen take the set-password path.
    setPwdType = intent.getIntExtra("set_pwd_type", 2);
    phoneNum = intent.getStringExtra("phone_num");
    verificationCode = intent.getStringExtra("verification_code");
    // Read once here; only registerPassword sends it.
    encryptionKey = UserUtil.getEncryptionKey();
    apiService = ApiClient.getInstance().getApiService();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_new_pwd;
  }

  /**
   * 先获取token，完成之后调用设置密码或找回密码接口
   */
  @OnClick(R.id.tv_confirm_btn)
  public void setNewPwd() {
    // Both inputs are trimmed before the checks, so "ab " and "ab" count as equal and a field of
    // only spaces counts as empty.
    newPassword = mNewPwdEt.getText().toString().trim();
    String confirmNewPassword = mConfirmPwdEt.getText().toString().trim();
    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmNewPassword)) {
      ToastUtils.showToast(context, "密码不能为空");
      return;
    }
    if (!newPassword.equals(confirmNewPassword)) {
      ToastUtils.showToast(context, "输入的密码不同");
      return;
    }
    // Blocks a second submit while the requests run; the error callbacks and both onNext handlers
    // make it clickable again.
    mConfirmBtn.setClickable(false);
    loadingIndicator = LoadingUtils.createLoadingDrawable(context);
    mConfirmBtn.setCompoundDrawables(loadingIndicator, null, null, null);
    requestToken();
  }

  private void requestToken() {
    // The password call is started from onSuccess, so it never runs before a token is available.
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Adding the subscription to the activity's compositeDisposable lets it be cancelled along
        // with the other requests.
        compositeDisposable.add(d);
      }

      @Override public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String token = corsBean.getToken();
          // 2: 注册时设置密码
          if (setPwdType == 2) {
            registerPassword(token);
          } else {
            resetPassword(token);
          }
        }
      }

      // A token failure ends the chain here, so this callback must restore the button and remove
      // the spinner.
      @Override public void onError(Throwable t) {
        Logger.logThrowable(t);
        ToastUtils.showRequestError(context);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }
    }).emitEmptyToken();
  }

  private void resetPassword(String token) {
    // Sends the newPassword field captured at submit time, plus the phone number and verification
    // code from the intent.
    Observable<LoginInfo> resetPasswordObservable =
        apiService.retrievePassword(token, phoneNum, true, newPassword, verificationCode);
    Observer<LoginInfo> resetPasswordObserver = new Observer<LoginInfo>() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
      }

      @Override public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          ToastUtils.showToast(context, "修改成功，请重新登录");
          // 清除本地数据后重新登录
          for (AbstractDao dao : JewelleryApp.getDaoSession().getAllDaos()) {
            dao.deleteAll();
          }
          // Clearing all preferences also drops isFirstLaunch, so it is written back as false
          // immediately afterwards; swapping these two calls would lose the flag.
          SpUtils.clear(context);
          SpUtils.putValue(context, "isFirstLaunch", Boolean.FALSE);
          // NEW_TASK with CLEAR_TASK removes this screen and the whole back stack, so Back cannot
          // return here.
          IntentBuilder.create(context, LoginActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .start();
        }
        // Runs for null and non-null results alike, so the button is always restored once a result
        // arrives.
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onComplete() {
      }
    };
    // The request runs on the io scheduler and results come back on the main thread, which the
    // toasts and view updates in the observer need.
    resetPasswordObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resetPasswordObserver);
  }

  private void registerPassword(String token) {
    // Reads the current field text, trimmed, instead of the newPassword field.
    String newPwd = mNewPwdEt.getText().toString().trim();
    Observable<LoginInfo> registerObservable =
        apiService.setPassword(token, encryptionKey, newPwd, true);
    Observer<LoginInfo> registerObserver = new Observer<LoginInfo>() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
      }

      @Override public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          // The returned login is saved before MainActivity starts, and is_register is passed to
          // it as true.
          UserUtil.saveLoginInfo(loginInfo);
          IntentBuilder.create(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .putExtra("is_register", Boolean.TRUE)
              .start();
        }
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onComplete() {
      }
    };
    registerObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(registerObserver);
  }
}
