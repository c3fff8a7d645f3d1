/*
 * Shows capital flow records in a RecyclerView, with the row format chosen by the type given at
 * construction. Types 1 to 4 each map the status code to their own label, set the name text and
 * format an amount, and every row then gets its creation time. Type 2 names the payout channel and
 * shows the absolute amount, and type 3 shows the buyer's name and avatar, decoded from an untyped
 * user field, with the order's total price. Clicks are forwarded to the listener with the holder's
 * layout position.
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
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CapitalAdapter extends RecyclerView.Adapter<CapitalAdapter.CapitalHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CapitalItemBean.ContentBean> items;
    private ItemSelectListener listener;

    /**
     * Chooses the branch in onBindViewHolder; for a value outside 1 to 4 no branch runs, so
     * status, name, price and avatar stay as in the inflated layout and only the time is written.
     */
    private int type;

    public CapitalAdapter(Context context, List<CapitalItemBean.ContentBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Compiled once and shared; because of the * it also matches the empty string, so "" counts as
     * numeric.
     */
    private static Pattern pattern = Pattern.compile("[0-9]*");

    /**
     * Example: "12.5" splits into two parts, becomes "125" and matches; "1.2.3" has three parts
     * and is rejected; "-3" does not match, as the pattern has no sign.
     */
    private static boolean isNumeric(String str) {
        String[] part = str.split("\\.");
        // 判断是否只含有一个小数点
        if (part.length > 2) {
            return false;
        }
        //有小数点的话，去掉小数点,继续判断剩下的字符是否为数字
        str = str.replace(".", "");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    @Override
    public void onBindViewHolder(@NonNull CapitalHolder holder, int i) {
        CapitalItemBean.ContentBean item = items.get(i);
        // Within this block the local String type holds the status code and shadows the int field.
        if (1 == type) {// 收入
            String type = item.getCapitalStreamStatus();
            // A switch on a null String throws, so null becomes "" and, like any unknown code,
            // falls to the default label.
            if (type == null) {
                type = "";
            }
            switch (type) {
                case "COMPLETE":
                    holder.mCapitalStatus.setText("成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("关闭");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "FAIL":
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }
            holder.mNameTv.setText("收款");
            float money = item.getMoney();
            // A whole amount prints without decimals: 100.0 gives "¥100" and 99.5 gives "¥99.50".
            if (money % 1 == 0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }
        }
        // Withdrawal rows use withdrawal wording for reject and fail, and the name shows the
        // payout channel.
        if (2 == type) {// 提现
            String status = item.getCapitalStreamStatus();
            if (status == null) {
                status = "";
            }
            switch (status) {
                case "COMPLETE":
                    holder.mCapitalStatus.setText("成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("关闭");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("提现驳回");
                    break;
                case "FAIL":
                default:
                    holder.mCapitalStatus.setText("提现失败");
                    break;
            }
            String payType = item.getPaymentPass();
            if (payType == null) {
                payType = "";
            }
            // An unknown or missing channel clears the name text, so a recycled row shows no stale
            // label.
            switch (payType) {
                case "WE_CHAT":
                    holder.mNameTv.setText("提现至微信");
                    break;
                case "ALI_PAY":
                    holder.mNameTv.setText("提现至支付宝");
                    break;
                case "UNION_PAY":
                    CapitalItemBean.ContentBean.UserBankCardBean card = item.getUserBankCard();
                    if (card != null) {
                        String cardNumber = String.valueOf(card.getCardNumber());
                        int cardNumberLength = cardNumber.length();

                        // Only the last four characters are shown, e.g. a number ending in 7890
                        // gives "提现至银行卡(7890)"; a value under four characters long gives substring
                        // a negative index, which throws.
                        String finalNumber = cardNumber.substring(cardNumberLength - 4);
                        holder.mNameTv.setText(String.format(Locale.getDefault(), "提现至银行卡(%s)", finalNumber));
                    } else {
                        holder.mNameTv.setText("提现至银行卡");
                    }
                    break;
                default:
                    holder.mNameTv.setText("");
                    break;
            }
            // The sign is dropped for display, so -50.5 shows as "¥50.50".
            float money = Math.abs(item.getMoney());
            if (money % 1 == 0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }
        }
        if (3 == type) {
            String status = item.getCapitalStreamStatus();
            if (status == null) {
                status = "";
            }
            switch (status) {
                case "COMPLETE":
                    holder.mCapitalStatus.setText("购买成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("交易关闭");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "FAIL":
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }
            // Only this type makes the avatar visible; the other types leave it as the layout sets
            // it.
            holder.mAvatar.setVisibility(View.VISIBLE);
            String name = null;
            String avatar = null;
            Object user = item.getUser();
            float money = 0;
            CapitalItemBean.ContentBean.OrderBean order = item.getOrder();
            Gson gson = GsonUtils.getGson();
            // the user field is untyped, so it is re-parsed through JSON unless it is a plain number
            String data = gson.toJson(user);
            // A null user serializes to "null", which is not numeric and parses back to a null
            // bean, so name and avatar stay null; a user given as a bare number such as 42 is
            // skipped by the numeric check.
            if (data != null && !isNumeric(data)) {
                CapitalItemBean.ContentBean.UserBean userBean = gson.fromJson(data, CapitalItemBean.ContentBean.UserBean.class);
                if (userBean != null) {
                    avatar = userBean.getHeadPortrait();
                    name = userBean.getName();
                }
            }
            // Without an order the amount stays 0 and shows as "¥0".
            if (order != null)
                money = order.getTotalPrice();
            // A null name leaves the text view empty.
            holder.mNameTv.setText(name);
            ImageLoader.loadImage(context, avatar, ImageLoader.avatarOptions(), holder.mAvatar);
            if (money % 1 == 0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }
        }
        // This type labels the channel with a fixed text and shows the item's own amount with its
        // sign.
        if (4 == type) {
            String status = item.getCapitalStreamStatus();
            if (status == null) {
                status = "";
            }
            switch (status) {
                case "COMPLETE":
                    holder.mCapitalStatus.setText("购买成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("交易关闭");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "FAIL":
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }
            holder.mNameTv.setText("微信支付");
            float money = item.getMoney();
            if (money % 1 == 0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }
        }
        // Runs for every type, after any branch, so the time is always refreshed on rebind.
        String timeText = DateUtils.formatTime(item.getCreateTime());
        holder.mTimeTv.setText(timeText);
    }

    @NonNull
    @Override
    public CapitalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_capital_view, viewGroup, false);
        return new CapitalHolder(view);
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CapitalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_capital_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_capital_type)
        TextView mCapitalStatus;
        @BindView(R.id.tv_capital_name)
        TextView mNameTv;
        @BindView(R.id.tv_capital_price)
        TextView mPriceTv;
        @BindView(R.id.tv_capital_time)
        TextView mTimeTv;

        public CapitalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set on itemView, so both arguments are the same view; onItemClicked
            // passes the first one on.
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
        }

        private void onItemClicked(View view, View v) {
            if (listener != null) {
                listener.onItemSelected(view, getLayoutPosition());
            }
        }
    }
}
