/*
 * Shows a list of wallet records in a RecyclerView, one item_wallet_goods row per record. The
 * record's type decides the row's name, tip and price sign. Withdrawals get a fixed name and tip
 * and a minus sign. Every other type shows the goods name, a tip chosen from the type, and a plus
 * sign.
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
import cn.ixlevex.tea.bean.SpecialtyOrderItem;

import java.util.List;
import java.util.Locale;

public class SpecialtyOrderAdapter extends RecyclerView.Adapter<SpecialtyOrderAdapter.SpecialtyOrderHolder> {
    private Context mContext;
    private List<SpecialtyOrderItem> mItems;
    private LayoutInflater mInflater;

    public SpecialtyOrderAdapter(Context context, List<SpecialtyOrderItem> list) {
        mContext = context;
        mItems = list;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SpecialtyOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = mInflater.inflate(R.layout.item_wallet_goods, parent, false);
        return new SpecialtyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyOrderHolder holder, int position) {
        SpecialtyOrderItem item = mItems.get(position);
        // The sign comes from the type, not from the stored value, so the absolute value is taken
        // first; a price of -12.5 becomes 12.5 and prints as "- ¥12.50" for a withdrawal.
        float itemPrice = Math.abs(item.getPrice());
        if ("WITHDRAWAL".equals(item.getType())) {
            holder.mGoodsNameTv.setText("提现至佣金");
            holder.mOrderTipTv.setText("交易成功");
            // Both branches format with two decimals, so a whole amount such as 30 prints as "-
            // ¥30.00".
            if (itemPrice % 1 == 0) {
                holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", itemPrice));
            } else {
                holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", itemPrice));
            }
        } else {
            holder.mGoodsNameTv.setText(item.getGoodsName());
            // Any type not listed below falls into the default tip.
            switch (item.getType()) {
                case "MANAGEMENT":
                    holder.mOrderTipTv.setText("管理奖");
                    break;
                case "EXCHANGE_BONUS":
                    holder.mOrderTipTv.setText("兑换奖");
                    break;
                case "BONUS":
                    holder.mOrderTipTv.setText("分红奖");
                    break;
                case "EXCHANGE_COUPON":
                    holder.mOrderTipTv.setText("兑换券");
                    break;
                case "COMMENDED":
                    holder.mOrderTipTv.setText("推荐奖");
                    break;
                case "SERVICE":
                    holder.mOrderTipTv.setText("服务奖");
                    break;
                default:
                    holder.mOrderTipTv.setText("购买商品+邀请好友购买");
                    break;
            }
            // Formatted the same way as above: a BONUS record with price 8 prints as "+ ¥8.00".
            if (itemPrice % 1 == 0) {
                holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", itemPrice));
            } else {
                holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", itemPrice));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds the four row TextViews; ButterKnife.bind in the constructor fills them through the
     * matching view binding class.
     */
    class SpecialtyOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wallet_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_wallet_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_wallet_goods_tip)
        TextView mOrderTipTv;
        @BindView(R.id.tv_wallet_goods_time)
        TextView mOrderTimeTv;

        public SpecialtyOrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
