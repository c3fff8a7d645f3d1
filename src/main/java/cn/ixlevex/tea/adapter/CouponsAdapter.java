/*
 * Lists coupons, one item_coupons row each, showing the amount and the minimum spend. The
 * isNegative flag is fixed at construction and applies to every row, so one adapter shows either
 * all full or all faded coupons. A row tap goes to the listener from setListener with the row's
 * layout position, read at tap time.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CouponsBean;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 优惠券列表。已失效的优惠券以半透明显示
 */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponsHolder> {

    private Context context;
    private List<CouponsBean.ContentBean> coupons;
    /**
     * When true, every row is drawn at half opacity; nothing changes it after construction.
     */
    private boolean isNegative;
    private ItemClickListener listener;

    public CouponsAdapter(Context context, List<CouponsBean.ContentBean> coupons, boolean isNegative) {
        this.context = context;
        this.coupons = coupons;
        this.isNegative = isNegative;
    }

    @NonNull
    @Override
    public CouponsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponsHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsHolder holder, int position) {
        CouponsBean.ContentBean coupon = coupons.get(position);
        // %.0f drops the fraction with half-up rounding, so 20.0 shows as ¥20 and 12.5 as ¥13.
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", coupon.getMoney()));
        holder.mConditionTv.setText(String.format(Locale.getDefault(), "满%.0f元可用", coupon.getMoreThanAmountAvailable()));
        // 0.5 when the adapter was built with isNegative, otherwise full opacity.
        holder.itemView.setAlpha(isNegative ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class CouponsHolder extends RecyclerView.ViewHolder {
        TextView mMoneyTv;
        TextView mConditionTv;

        CouponsHolder(@NonNull View itemView) {
            super(itemView);
            mMoneyTv = (TextView) itemView.findViewById(R.id.tv_coupons_money);
            mConditionTv = (TextView) itemView.findViewById(R.id.tv_coupons_condition);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
