/*
 * Shows the result of a withdrawal that arrives as the Parcelable extra "withdraw_result": it
 * fills in the start time, a status and tip, the arrival time, the account label and the amount. A
 * UNION_PAY withdrawal is shown as submitted, with arrival expected one day later and the bank
 * name plus the last four card digits. Every other type is shown as already paid out, with the
 * arrival time equal to the start time. The finish button closes the screen.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.WithdrawInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 提现结果
 */
public class WithdrawInfoActivity extends BaseActivity {

  @BindView(R.id.tv_withdraw_status)
  TextView mStatusTv;
  @BindView(R.id.tv_withdraw_tip)
  TextView mTipTv;
  @BindView(R.id.tv_withdraw_arrive_time_title)
  TextView mArriveTimeTitleTv;
  @BindView(R.id.tv_withdraw_initiate_time)
  TextView mInitiateTimeTv;
  @BindView(R.id.tv_withdraw_arrive_time)
  TextView mArriveTimeTv;
  @BindView(R.id.tv_payment_account)
  TextView mAccountTv;
  @BindView(R.id.tv_withdrawal_amount)
  TextView mAmountTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the extra is missing, nothing is filled in and the layout's own texts stay on screen.
    WithdrawInfo withdrawInfo = getIntent().getParcelableExtra("withdraw_result");
    if (withdrawInfo != null) {
      long time = withdrawInfo.getTime();
      // This formatter works to the minute in the device locale and is reused for the arrival
      // time, so both times read the same way.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
      String strTime = sdf.format(new Date(time));
      mInitiateTimeTv.setText(strTime);
      String type = withdrawInfo.getType();
      // getType() must be non-null here, because equals is called on it directly.
      if (type.equals("UNION_PAY")) {
        mStatusTv.setText("提现申请提交成功");
        mTipTv.setText("提现后24小时内到账，若未及时到账请联系客服人员");
        mArriveTimeTitleTv.setText("预计到账：");
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, so the estimate shows the
        // same clock time one day later.
        mArriveTimeTv.setText(sdf.format(new Date(time + 24 * 60 * 60 * 1000)));
        String bankName = withdrawInfo.getBankName();
        String cardNum = withdrawInfo.getCardNum();
        // The card number needs at least four characters for this substring. A card ending in 1234
        // shows as "bankName(1234)".
        String cardSuffix = cardNum.substring(cardNum.length() - 4);
        mAccountTv.setText(String.format(Locale.getDefault(), "%s(%s)", bankName, cardSuffix));
      }
      else {
        mStatusTv.setText("提现成功");
        mTipTv.setText("您的提现已到账");
        mArriveTimeTitleTv.setText("到账时间：");
        mArriveTimeTv.setText(strTime);
        // Any type other than ALI_PAY, including an unknown one, gets the second label.
        if (type.equals("ALI_PAY")) {
          mAccountTv.setText("支付宝");
        }
        else {
          mAccountTv.setText("微信");
        }
      }
      float amount = withdrawInfo.getMoney();
      // Whole amounts drop the decimals: 100.0 shows as "¥100", while 99.5 shows as "¥99.50".
      if (amount % 1.0f == 0.0f) {
        mAmountTv.setText(String.format(Locale.getDefault(), "¥%.0f", amount));
      }
      else {
        mAmountTv.setText(String.format(Locale.getDefault(), "¥%.2f", amount));
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw_info;
  }

  @OnClick(R.id.tv_withdraw_finish_btn)
  public void finishClick() {
    finish();
  }
}
