/*
 * Lets the user transfer points to another user whose details arrive as JSON in the intent.
 * onCreate parses that JSON to show the avatar and name, stores the recipient id, reads the
 * maximum amount and installs a text watcher that clamps input. A tap on the transfer button
 * checks the amount and calls transferPoints. transferPoints disables the button and shows a
 * spinner until the server call ends in success or error.
 */
package cn.ixlevex.tea.activity.relationship;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.BusinessQrCode;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;
import com.makeramen.roundedimageview.RoundedImageView;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RelationshipTransferActivity extends BaseActivity {
  // 头像
  @BindView(R.id.riv_avatar)
  RoundedImageView mAvatarView;
  // 名称
  @BindView(R.id.tv_username)
  TextView mUsernameTV;
  // 输入框
  @BindView(R.id.et_input)
  EditText mInputEt;
  // 转让按钮
  @BindView(R.id.tv_transfer_btn)
  TextView mTransferBtn;

  /**
   * Set only when the intent carried the business JSON. Otherwise the button stays unclickable.
   */
  private String targetUserId;
  /**
   * Recreated for each transfer so the callbacks stop the same drawable they started.
   */
  private Circle loadingDrawable;
  /**
   * Upper bound from the intent. It is 0 when the extra is absent, so any positive input is
   * clamped to "0.0".
   */
  private float maxAmount;

  // 限制输入不超过可转让数量，且最多保留两位小数
  private void addAmountWatcher() {
    mInputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String trim = s.toString().trim();
        if (!TextUtils.isEmpty(trim)) {
          float usageCount;
          try {
            // Text that does not parse, such as a lone "." or "-", is left as typed.
            usageCount = Float.parseFloat(trim);
          } catch (NumberFormatException e) {
            return;
          }
          if (usageCount < 0) {
            mInputEt.setText("");
          }
          // Replacing the text fires this watcher again with the clamped value, which then passes.
          // The cursor is moved to the end; with a max of 50, input 80 becomes "50.0".
          if (usageCount > maxAmount) {
            mInputEt.setText("" + maxAmount);
            String current = mInputEt.getText().toString().trim();
            mInputEt.setSelection(current.length());
          }
        }
        //删除.后面超过2位后的数据
        if (trim.indexOf(".") < 0) {
          return;
        }
        // Counts digits after the point. For "3.456" that is 5 - 1 - 1 = 3, so the character at
        // index 4 is removed, leaving "3.45". Each deletion fires the watcher again, so further
        // extra digits go one per pass.
        if (trim.length() - 1 - trim.indexOf(".") > 2) {
          s.delete(trim.indexOf(".") + 3, trim.indexOf(".") + 4);
          return;
        }
      }
    });
  }

  @OnClick(R.id.tv_transfer_btn)
  public void transferCoin(View view) {
    String inputAmountStr = mInputEt.getText().toString().trim();
    // Empty, unparseable and zero amounts all show the same prompt to enter a points amount.
    if (!TextUtils.isEmpty(inputAmountStr)) {
      float amount;
      try {
        amount = Float.parseFloat(inputAmountStr);
      } catch (NumberFormatException e) {
        ToastUtils.show(context, "请输入要转让的积分数量");
        return;
      }
      if (amount == 0) {
        ToastUtils.show(context, "请输入要转让的积分数量");
        return;
      }
      transferPoints(amount);
    } else {
      ToastUtils.show(context, "请输入要转让的积分数量");
    }
  }

  public void transferPoints(float points) {
    // Disabled first so a second tap cannot start a parallel transfer while this one is pending.
    mTransferBtn.setClickable(false);

    loadingDrawable = new Circle();
    int ten = DensityUtils.dp2px(context, 10);
    int size = DensityUtils.dp2px(context, 25);
    // Bounds run from 10dp to 25dp horizontally and 0 to 25dp vertically, giving a 15dp by 25dp
    // spinner left of the button text.
    loadingDrawable.setBounds(ten, 0, size, size);
    loadingDrawable.setColor(Color.WHITE);
    loadingDrawable.start();
    mTransferBtn.setCompoundDrawables(loadingDrawable, null, null, null);

    TeaApiService apiService = ApiClient.getInstance().getApiService();
    String token = UserUtil.getCurrentToken();
    Observable<CommonResult> observable =
        apiService.transferTreasure(TokenUtils.getAuthorization(), token, targetUserId, points);
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(CommonResult result) {
            // Code 1 means success. Any other code shows the server's message, and the button is
            // restored in both cases.
            if (result.getCode() == 1) {
              ToastUtils.show(context, "转让成功");
            } else {
              ToastUtils.show(context, result.getMsg());
            }
            mTransferBtn.setClickable(true);
            loadingDrawable.stop();
            mTransferBtn.setCompoundDrawables(null, null, null, null);
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showError(context, e, "转让失败");

            mTransferBtn.setClickable(true);
            loadingDrawable.stop();
            mTransferBtn.setCompoundDrawables(null, null, null, null);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relationship_transfer;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String business = intent.getStringExtra("data_business");
    maxAmount = intent.getFloatExtra("transfer_amount", 0);
    if (business != null) {
      // The parsed object supplies the avatar, the display name and the recipient id used by
      // transferPoints.
      BusinessQrCode qrCode = GsonUtils.getGson().fromJson(business, BusinessQrCode.class);
      ImageLoader.loadImage(context, qrCode.getAvatar(), ImageLoader.getDefaultOptions(), mAvatarView);
      mUsernameTV.setText(qrCode.getName());
      this.targetUserId = qrCode.getId_key();
      mTransferBtn.setClickable(true);
    } else {
      mTransferBtn.setClickable(false);
    }
    addAmountWatcher();
  }
}
