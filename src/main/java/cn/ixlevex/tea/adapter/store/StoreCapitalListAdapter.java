/*
 * Shows a store's money records, one row per record, each with its type name, payment time and
 * signed amount. onBindViewHolder chooses the row's look from the record's mode. The two WE_CHAT
 * modes show a black negative amount, and WE_CHAT_BANK_CARD also shows a fee line. CONSUME, and
 * any mode not listed, shows a red positive amount with commission and fee lines. Rows have no
 * click handling, and the list is kept by reference.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreCapitalDetail;

import java.util.List;
import java.util.Locale;

public class StoreCapitalListAdapter extends RecyclerView.Adapter<StoreCapitalListAdapter.StoreCapitalListHolder> {

    private Context context;
    private List<StoreCapitalDetail.DataBean> items;
    private LayoutInflater inflater;

    public StoreCapitalListAdapter(Context context, List<StoreCapitalDetail.DataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreCapitalListHolder holder, int position) {
        StoreCapitalDetail.DataBean dataBean = items.get(position);
        String mode = dataBean.getMode();
        holder.mTypeTv.setText(dataBean.getMode_name());
        holder.mTimeTv.setText(dataBean.getPaid_at());
        // The mode must not be null, because switching on a null String throws
        // NullPointerException. Each case sets the visibility of both extra lines, because a
        // recycled row keeps whatever the previous record showed.
        switch (mode) {
            case "WE_CHAT_BALANCE":
                // The amount is formatted to two decimals, so 12.5 shows as "- ¥12.50". The
                // decimal separator follows the device locale.
                holder.mMoneyTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", dataBean.getAmount()));
                holder.mMoneyTv.setTextColor(Color.BLACK);
                holder.mCommissionTv.setVisibility(View.GONE);
                holder.mPoundageTv.setVisibility(View.GONE);
                break;
            case "WE_CHAT_BANK_CARD":
                holder.mMoneyTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", dataBean.getAmount()));
                holder.mMoneyTv.setTextColor(Color.BLACK);
                holder.mCommissionTv.setVisibility(View.GONE);
                holder.mPoundageTv.setVisibility(View.VISIBLE);
                // The fee is inserted with %s, so it appears exactly as the record's value prints,
                // with no rounding to two decimals.
                holder.mPoundageTv.setText(String.format(Locale.getDefault(), "手续费：- ¥%s", dataBean.getFee()));
                break;
            // CONSUME shares the default branch, so a mode not listed above is shown as income,
            // with commission and fee lines.
            case "CONSUME":
            default:
                holder.mMoneyTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", dataBean.getAmount()));
                holder.mMoneyTv.setTextColor(Color.RED);
                holder.mCommissionTv.setVisibility(View.VISIBLE);
                holder.mPoundageTv.setVisibility(View.VISIBLE);
                holder.mCommissionTv.setText(String.format(Locale.getDefault(), "佣金：- ¥%s", dataBean.getCommission()));
                holder.mPoundageTv.setText(String.format(Locale.getDefault(), "手续费：- ¥%s", dataBean.getFee()));
                break;
        }
    }

    @NonNull
    @Override
    public StoreCapitalListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_capital_detail, parent, false);
        return new StoreCapitalListHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StoreCapitalListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_capital_type)
        TextView mTypeTv;
        @BindView(R.id.tv_capital_money)
        TextView mMoneyTv;
        @BindView(R.id.tv_capital_time)
        TextView mTimeTv;
        @BindView(R.id.tv_money_commission)
        TextView mCommissionTv;
        @BindView(R.id.tv_money_poundage)
        TextView mPoundageTv;

        public StoreCapitalListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
