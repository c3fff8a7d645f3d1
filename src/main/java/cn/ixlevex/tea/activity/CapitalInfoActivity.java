/*
 * Shows the details of one capital record passed in by the launching Intent: a commission,
 * withdrawal, sale or purchase. onCreate reads the parcelled CapitalInfo and hands it to
 * showCapitalInfo. showCapitalInfo picks a branch by the record's integer type. Each branch hides
 * the layout sections that type does not use, sets the title, formats the amount with a sign
 * prefix, and maps the status and payment code strings to display text. The view fields are
 * assigned by the matching _ViewBinding class from the layout named by getLayoutId.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CapitalInfo;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class CapitalInfoActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;

    /**
     * Top user block: hidden for types 1, 2 and 4 and filled only for type 3, where it shows the
     * sub user's avatar and name.
     */
    @BindView(R.id.ll_user_info) LinearLayout mUserInfoLayout;
    @BindView(R.id.riv_user_avatar) RoundedImageView mAvatarView;
    @BindView(R.id.tv_username) TextView mUsernameTv;
    @BindView(R.id.tv_money) TextView mMoneyTv;
    @BindView(R.id.tv_status) TextView mStatusTv;
    @BindView(R.id.tv_status_sub) TextView mSubStatusTv;

    /**
     * Goods, time and pay way rows. Only the goods and pay way rows are ever hidden, both for type
     * 2, so the time row shows for every type.
     */
    @BindView(R.id.ll_goods_name) LinearLayout mGoodsLayout;
    @BindView(R.id.tv_goods_name) TextView mGoodsNameTv;
    @BindView(R.id.ll_time) LinearLayout mTimeLayout;
    @BindView(R.id.tv_time) TextView mTimeTv;
    @BindView(R.id.ll_pay_way) LinearLayout mPayTypeLayout;
    @BindView(R.id.tv_pay_way) TextView mPayWayTv;

    /**
     * Commission row: hidden for types 1, 2 and 4; type 3 fills it with the agent price.
     */
    @BindView(R.id.ll_commission) LinearLayout mCommissionLayout;
    @BindView(R.id.tv_commission) TextView mCommissionTv;

    /**
     * Sub user block: hidden for types 2, 3 and 4 and filled only for type 1.
     */
    @BindView(R.id.ll_user_sub) LinearLayout mSubUserLayout;
    @BindView(R.id.riv_user_avatar_sub) RoundedImageView mSubAvatarView;
    @BindView(R.id.tv_username_sub) TextView mSubUsernameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must put a CapitalInfo under the key capital_data. A missing extra yields
        // null, and showCapitalInfo dereferences it at once without a check.
        Intent intent = getIntent();
        CapitalInfo data = intent.getParcelableExtra("capital_data");
        showCapitalInfo(data);
    }

    /**
     * The type branches are separate ifs, but a single int matches at most one. A type outside 1
     * to 4 matches none, leaving only the time set and every section visible with its layout
     * defaults.
     */
    private void showCapitalInfo(CapitalInfo data) {
        int type = data.getType();
        // The time is set before the type branches so it appears for every type.
        String time = DateUtils.formatTime(data.getTime());
        mTimeTv.setText(time);
        float money = data.getMoney();
        String status = data.getStatus();
        // A switch on a null String throws NullPointerException, so a missing status becomes an
        // empty string. That empty string falls to the default case and shows the failure text.
        if (status == null) {
            status = "";
        }

        // 佣金
        if (type == 1) {
            // 隐藏用户信息和佣金信息
            mUserInfoLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);

            mTitleBar.setTitle("佣金详情");
            // A float with no fractional part prints without decimals, otherwise with two: 12.0
            // gives +¥12 and 12.5 gives +¥12.50. %.2f rounds, so 3.456 shows +¥3.46, and the
            // default locale decides the decimal separator.
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.2f", money));
            }

            // FAIL and any unrecognised status share the default branch, so unknown codes display
            // as failed.
            switch (status) {
                case "WAI_FOR": // 交易中
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("佣金结算中");
                    break;
                case "COMPLETE": // 交易成功
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("已放入我的佣金");
                    break;
                case "CLOSE": // 交易关闭
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT": // 交易驳回
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                case "FAIL": // 交易失败
                default:
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("");
                    break;
            }

            mGoodsNameTv.setText(data.getGoodsName()); // 销售商品
            String payType = data.getPayType(); // 支付方式
            // An unrecognised pay type code leaves the pay way text as the layout set it.
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
                default:
                    break;
            }

            // The sub user block stays visible for commissions, so it is filled with that user's
            // avatar and name.
            ImageLoader.loadImage(context, data.getSubAvatar(), ImageLoader.avatarOptions(), mSubAvatarView);
            mSubUsernameTv.setText(data.getSubUsername());
        }

        // 提现
        if (type == 2) {
            // 隐藏商品、用户、佣金、下级用户和支付方式信息
            mUserInfoLayout.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);
            mSubUserLayout.setVisibility(View.GONE);
            mPayTypeLayout.setVisibility(View.GONE);

            mTitleBar.setTitle("提现详情");
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.2f", money));
            }

            // For withdrawals only the main status changes per code, and a rejection reads as a
            // withdrawal rejection. The sub status line is used for the destination below.
            switch (status) {
                case "WAI_FOR": // 交易中
                    mStatusTv.setText("交易中");
                    break;
                case "COMPLETE": // 交易成功
                    mStatusTv.setText("交易成功");
                    break;
                case "CLOSE": // 交易关闭
                    mStatusTv.setText("交易关闭");
                    break;
                case "REJECT": // 交易驳回
                    mStatusTv.setText("提现驳回");
                    break;
                case "FAIL": // 交易失败
                default:
                    mStatusTv.setText("交易失败");
                    break;
            }

            // An unrecognised withdrawal type leaves the sub status text unset by this method.
            String withdrawType = data.getWithdrawType();
            switch (withdrawType) {
                case "ALI_PAY":
                    mSubStatusTv.setText("提现至支付宝");
                    break;
                case "WE_CHAT":
                    mSubStatusTv.setText("提现至微信");
                    break;
                case "UNION_PAY":
                    mSubStatusTv.setText("提现至银行卡");
                    break;
                default:
                    break;
            }
        }

        // 销售额
        if (type == 3) {
            // 隐藏其他用户的信息
            mSubUserLayout.setVisibility(View.GONE);

            mTitleBar.setTitle("销售额详情");
            // Sales amounts carry no sign prefix, unlike the + used for commissions and
            // withdrawals and the - for purchases.
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }

            switch (status) {
                case "WAI_FOR": // 交易中
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("购买进行中");
                    break;
                case "COMPLETE": // 交易成功
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("购买成功");
                    break;
                case "CLOSE": // 交易关闭
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT": // 交易驳回
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                case "FAIL": // 交易失败
                default:
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("购买失败");
                    break;
            }

            mGoodsNameTv.setText(data.getGoodsName()); // 销售商品
            String payType = data.getPayType(); // 支付方式
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
                default:
                    break;
            }

            // The sub user's avatar and name go into the top user block here, because the sub user
            // block is hidden for sales.
            ImageLoader.loadImage(context, data.getSubAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(data.getSubUsername());
            // The agent price always shows two decimals, without the whole-number shortcut used
            // for the amount: 5.0 shows ¥5.00.
            mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", data.getAgentPrice()));
        }

        // 购买
        if (type == 4) {
            // 隐藏用户信息、佣金信息和其他用户的信息
            mUserInfoLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);
            mSubUserLayout.setVisibility(View.GONE);

            mTitleBar.setTitle("购买额详情");
            if (money % 1 == 0) {
                // The minus prefix marks a purchase: 30.0 gives -¥30 and 29.9 gives -¥29.90.
                mMoneyTv.setText(String.format(Locale.getDefault(), "-¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(), "-¥%.2f", money));
            }

            switch (status) {
                case "WAI_FOR": // 交易中
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("购买进行中");
                    break;
                case "COMPLETE": // 交易成功
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("购买成功");
                    break;
                case "CLOSE": // 交易关闭
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT": // 交易驳回
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                case "FAIL": // 交易失败
                default:
                    // As with sales, a failed purchase also gets a failure sub status line, unlike
                    // commissions.
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("购买失败");
                    break;
            }

            mGoodsNameTv.setText(data.getGoodsName()); // 购买商品
            String payType = data.getPayType(); // 支付方式
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every id bound by the @BindView fields above.
        return R.layout.activity_capital_info;
    }
}
