/*
 * Collects an account holder name, an account number and a bank picked from a server list, then
 * submits them to bind a bank card to the shop. The bank list is loaded in onCreate. If the user
 * taps the bank field before that list arrives, bankSelector starts another load and sets
 * pendingShowDialog, so the reply opens the dialog. A selected dialog index is looked up in
 * bankList, so the dialog and bankList must list the banks in the same order.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.store.StoreBankInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.store.StoreBankAddDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺添加银行卡
 */
public class StoreCardAddActivity extends BaseActivity {
  // 收款户名填写框
  @BindView(R.id.et_card_name)
  EditText mNameEt;
  // 收款账号填写框
  @BindView(R.id.et_card_num)
  EditText mCardNumEt;
  // 当前银行名称
  @BindView(R.id.tv_card_bank_name)
  TextView mBankNameTv;
  // 银行选择对话框
  private StoreBankAddDialog bankDialog;
  // 当前选中的银行代码
  private String bankCode;
  // 当前获取的银行列表数据
  private List<StoreBankInfo.DataBean> bankList;
  // 是否弹出银行选择框
  private boolean pendingShowDialog = false;
  private TeaApiService api;
  private String token;

  /**
   * 页面装载,读取银行列表数据
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bankList = new ArrayList<>();
    api = ApiClient.getInstance().getService();
    // Read once here; it is sent with every request on this page.
    token = UserUtil.getToken();
    //银行选择
    bankDialog = StoreBankAddDialog.getInstance(context);
    // The callback receives the selected text and its index; only the index is used.
    bankDialog.setListener((s, p) -> onBankSelected(s, p));
    loadBanks();
  }

  /**
   * 加载银行数据
   */
  private void loadBanks() {
    Observable<StoreBankInfo> observable = api.getStoreBankInfo(TokenUtils.getAuthorization(), token);
    Observer<StoreBankInfo> observer = new Observer<StoreBankInfo>() {
      @Override
      public void onNext(StoreBankInfo storeBankInfo) {
        // The contents are replaced in place; the dialog copies them when it is shown.
        bankList.clear();
        bankList.addAll(storeBankInfo.getData());
        // The flag is set by bankSelector and cleared before the dialog is shown, so a later
        // reload does not open it again.
        if (pendingShowDialog) {
          pendingShowDialog = false;
          bankDialog.setData(bankList);
          bankDialog.show();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.error(e);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 处理银行选择回调
   */
  private void onBankSelected(String s, int p) {
    // p indexes bankList; it is correct only while bankList is in the order that was passed to
    // setData.
    StoreBankInfo.DataBean selectedBank = bankList.get(p);
    // bankCode stays null until a bank is picked, and addCard refuses to submit while it is empty.
    bankCode = selectedBank.getCode();
    mBankNameTv.setText(selectedBank.getName());
    // Switches the label from its hint color to normal text color once a bank is chosen.
    mBankNameTv.setTextColor(getResources().getColor(R.color.black_3));
    bankDialog.cancel();
  }

  /**
   * 添加银行卡
   */
  @OnClick(R.id.tv_card_add_btn)
  public void addCard() {
    // Both inputs are trimmed, so text made only of spaces counts as empty. The checks run as
    // name, account, then bank, and only the first missing one is reported.
    String name = mNameEt.getText().toString().trim();
    String accountId = mCardNumEt.getText().toString().trim();
    if (StringUtils.isEmpty(name)) {
      ToastUtils.show(context, "请输入收款户名");
      return;
    }
    if (StringUtils.isEmpty(accountId)) {
      ToastUtils.show(context, "请输入收款账号");
      return;
    }
    if (StringUtils.isEmpty(bankCode)) {
      ToastUtils.show(context, "请选择银行卡");
      return;
    }
    // The argument order follows submitCard's signature: account number first, then holder name.
    submitCard(accountId, name, bankCode);
  }

  /**
   * 选择对应的银行卡
   */
  @OnClick(R.id.tv_card_bank_name)
  public void bankSelector() {
    if (!bankList.isEmpty()) {
      bankDialog.setData(bankList);
      bankDialog.show();
    } else {
      // loadBanks only subscribes, and the reply is delivered later on the main thread, so the
      // flag set on the next line is already in place when onNext runs.
      loadBanks();
      pendingShowDialog = true;
    }
  }

  /**
   * 提交银行卡信息
   */
  public void submitCard(String bankNumber, String bankFullName, String bankCode) {
    Observable<CommonResult> observable =
        api.bindStoreBank(TokenUtils.getAuthorization(), token,
            bankNumber, bankFullName, bankCode);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onNext(CommonResult commonResult) {
        if (commonResult.getCode() == 1) {
          // On code 1 StoreTipActivity opens with type_store_result set to 2; with any other code
          // the server's message is shown and the form keeps its input.
          IntentBuilder.create(context, StoreTipActivity.class)
              .putExtra("type_store_result", 2)
              .startAndFinish();
        } else {
          ToastUtils.show(context, commonResult.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        // A network failure gets a fixed retry message, while a rejected request shows the
        // server's message.
        Logger.error(e);
        ToastUtils.show(context, "添加银行卡失败,请稍后重试");
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_card_add;
  }
}
