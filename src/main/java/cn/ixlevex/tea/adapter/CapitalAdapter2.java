/*
 * Shows a list of capital withdrawal records in a RecyclerView, one item_withdraw_view row per
 * ContentBean. onCreateViewHolder inflates a row, and its holder binds its views through
 * ButterKnife. onBindViewHolder then turns the record's stream status into a status label, its
 * payment pass into a destination title, its money into a withdrawal amount and its create time
 * into a formatted date. A tap on a row goes to the listener given to setListener, together with
 * the row's layout position.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CapitalItemBean;
import cn.ixlevex.tea.utils.DateUtils;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CapitalAdapter2 extends RecyclerView.Adapter<CapitalAdapter2.CapitalHolder> {

    /**
     * Matches any run of ASCII digits, including the empty string; isNumeric applies it after
     * removing dots.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]*");
    private LayoutInflater inflater;
    private Context context;
    private List<CapitalItemBean.ContentBean> beans;
    private ItemSelectListener listener;

    public CapitalAdapter2(Context context, List<CapitalItemBean.ContentBean> beans) {
        this.context = context;
        this.beans = beans;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Accepts text that has at most one dot and only digits besides it. "12.50" splits into two
     * parts and "1250" matches, so the result is true; "1.2.3" splits into three parts and returns
     * false.
     */
    private static boolean isNumeric(String text) {
        String[] textSplit = text.split("\\.");
        if(textSplit.length > 2) {
            return false;
        } else {
            text = text.replace(".", "");
            Matcher tempIsNumeric = numberPattern.matcher(text);
            if(!tempIsNumeric.matches()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull CapitalHolder holder, int position) {
        CapitalItemBean.ContentBean bean = beans.get(position);

        String paymentSource = bean.getPaymentPass();
        String capitalStreamStatus = bean.getCapitalStreamStatus();
        if (capitalStreamStatus == null) {
            capitalStreamStatus = "";
        }
        // A status that is missing or not recognised shows the same label as FAIL.
        switch (capitalStreamStatus) {
            case "REJECT": {
                holder.mWithdrawTipTv.setText("提现驳回");
                break;
            }
            case "FAIL": {
                holder.mWithdrawTipTv.setText("提现失败");
                break;
            }
            case "CLOSE": {
                holder.mWithdrawTipTv.setText("交易关闭");
                break;
            }
            case "COMPLETE": {
                holder.mWithdrawTipTv.setText("交易成功");
                break;
            }
            case "WAI_FOR": {
                holder.mWithdrawTipTv.setText("交易进行中");
                break;
            }
            default:
                holder.mWithdrawTipTv.setText("提现失败");
                break;
        }

        // A switch on a String throws NullPointerException when the value is null, so a missing
        // payment pass becomes "" and takes the default branch.
        if (paymentSource == null) {
            paymentSource = "";
        }
        switch (paymentSource) {
            case "WE_CHAT": {
                holder.mWithdrawTitleTv.setText("提现至微信");
                break;
            }
            case "ALI_PAY": {
                holder.mWithdrawTitleTv.setText("提现至支付宝");
                break;
            }
            case "UNION_PAY": {
                CapitalItemBean.ContentBean.UserBankCardBean cardBean = bean.getUserBankCard();
                // Without a linked card, the title leaves out the number suffix.
                if (cardBean != null) {
                    String cardNumber = String.valueOf(cardBean.getCardNumber());
                    // Only the last four characters are shown, so the card number's string form
                    // needs at least four characters; "1234567890123456" puts "(3456)" in the
                    // title.
                    String cardSuffix = cardNumber.substring(cardNumber.length() - 4);
                    holder.mWithdrawTitleTv.setText(String.format(Locale.getDefault(), "提现至银行卡(%s)", cardSuffix));
                } else {
                    holder.mWithdrawTitleTv.setText("提现至银行卡");
                }
                break;
            }
            // An unknown or missing pass blanks the title, so a recycled row does not keep the
            // previous record's text.
            default:
                holder.mWithdrawTitleTv.setText("");
                break;
        }

        // The amount is always shown as a withdrawal: the sign is dropped and "- ¥" is put in
        // front. Whole values leave out decimals, so 12.0 shows "- ¥12" and -12.5 shows "-
        // ¥12.50".
        float money = Math.abs(bean.getMoney());
        if (money % 1 == 0) {
            // 不存在小数部分
            holder.mWithdrawAmountTv.setText(String.format(Locale.getDefault(), "- ¥%.0f", money));
        } else {
            holder.mWithdrawAmountTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", money));
        }

        String dateTime = DateUtils.formatDateTime(bean.getCreateTime());
        holder.mWithdrawTimeTv.setText(dateTime);
    }

    @NonNull
    @Override
    public CapitalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_withdraw_view, parent, false);
        return new CapitalHolder(itemView);
    }

    /**
     * Holders read this field on each click, so setting it after rows exist still takes effect.
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class CapitalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_withdraw_title)
        TextView mWithdrawTitleTv;
        @BindView(R.id.tv_withdraw_tip)
        TextView mWithdrawTipTv;
        @BindView(R.id.tv_withdraw_amount)
        TextView mWithdrawAmountTv;
        @BindView(R.id.tv_withdraw_time)
        TextView mWithdrawTimeTv;

        public CapitalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mWithdrawTitleTv.getPaint().setFakeBoldText(true);
            // getLayoutPosition is read when the click happens, so it gives the row's current
            // place rather than the place it was bound at.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
