/*
 * Lists the goods of one order in a RecyclerView, one OrderGoods per row. Each row shows the goods
 * image, title and attributes, an "X" count and a sale price. The image is loaded through the
 * app's ImageLoader with its default options. The tip line is hidden on every bind. A row tap goes
 * to an optional listener with the row's adapter position.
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
import cn.ixlevex.tea.bean.OrderInfo;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

/**
 * 订单中商品列表
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsHolder> {

    private List<OrderInfo.OrderGoods> goods;
    private Context context;
    private LayoutInflater inflater;
    private ItemSelectListener itemClickListener;

    public OrderGoodsAdapter(Context context, List<OrderInfo.OrderGoods> goods) {
        this.goods = goods;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsHolder holder, int position) {
        OrderInfo.OrderGoods og = goods.get(position);
        ImageLoader.loadImage(context, og.getImage(), ImageLoader.defaultImageOptions(), holder.mOrderGoodsImg);
        holder.mOrderGoodsTitle.setText(og.getTitle());
        holder.mOrderGoodAttr.setText(og.getAttr());
        // With count 3 this shows "X3"; the default locale is passed so digit formatting follows
        // the device.
        holder.mOrderGoodsCount.setText(String.format(Locale.getDefault(), "X%d", og.getCount()));
        float price = og.getPrice();
        // Hidden on every bind, so a recycled row never shows a tip from earlier.
        holder.mOrderTip.setVisibility(View.GONE);
        // Whole prices drop the decimals: 12.0 shows as "售价:¥12" and 12.5 as "售价:¥12.50". The unit
        // price is shown, not price times count.
        if (price % 1 == 0) {
            holder.mOrderGoodsPrice.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            holder.mOrderGoodsPrice.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }

    }

    @NonNull
    @Override
    public OrderGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_order, parent, false);
        return new OrderGoodsHolder(view);
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_goods_img) RoundedImageView mOrderGoodsImg;
        @BindView(R.id.tv_order_goods_title) TextView mOrderGoodsTitle;
        @BindView(R.id.tv_order_good_attr) TextView mOrderGoodAttr;
        @BindView(R.id.tv_order_goods_count) TextView mOrderGoodsCount;
        @BindView(R.id.tv_order_tip) TextView mOrderTip;
        @BindView(R.id.tv_order_goods_price) TextView mOrderGoodsPrice;

        public OrderGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
        }

        private void onItemClicked(View itemView, View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is being
                // removed, and the listener then receives -1.
                itemClickListener.onItemSelected(itemView, getAdapterPosition());
            }
        }
    }
}
