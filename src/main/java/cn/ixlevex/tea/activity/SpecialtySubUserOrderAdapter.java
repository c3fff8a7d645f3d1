/*
 * Adapter that renders a caller-owned list of sub-user order entries, one item layout per entry
 * with image, product name, time and price. It keeps the list by reference, so the caller must
 * change that list and call a notify method for changes to show.
 */
package cn.ixlevex.tea.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.SpecialtySubUserOrder;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * 下级用户购买的商品（IdentityLowerActivity）：商品图、名称、价格和购买时间。列表由调用方持有并通知刷新。
 */
public class SpecialtySubUserOrderAdapter extends RecyclerView.Adapter<SpecialtySubUserOrderAdapter.OrderHolder> {

    private final Context context;
    private final List<SpecialtySubUserOrder.PageBean.ContentBean> orders;

    public SpecialtySubUserOrderAdapter(Context context, List<SpecialtySubUserOrder.PageBean.ContentBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView requires, so it can add
        // the row itself.
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_order2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        SpecialtySubUserOrder.PageBean.ContentBean order = orders.get(position);
        ImageLoader.loadImage(context, order.getImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        holder.mGoodsTitleTv.setText(order.getProductName());
        // The item layout's attribute text view (see OrderHolder) holds the order creation time
        // here.
        holder.mTimeTv.setText(order.getCreateTime());
        // Formats to two decimals in the device locale; for example, 12.5 becomes ¥12.50, or
        // ¥12,50 where the locale uses a decimal comma.
        holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", order.getPrice()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does no repeated lookups.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        final ImageView mGoodsImgView;
        final TextView mGoodsTitleTv;
        final TextView mTimeTv;
        final TextView mPriceTv;

        OrderHolder(@NonNull View itemView) {
            super(itemView);
            mGoodsImgView = itemView.findViewById(R.id.iv_order_goods_img);
            mGoodsTitleTv = itemView.findViewById(R.id.tv_order_goods_title);
            mTimeTv = itemView.findViewById(R.id.tv_order_good_attr);
            mPriceTv = itemView.findViewById(R.id.tv_order_goods_price);
        }
    }
}
