/*
 * Shows products in a grid, one item_goods_grid cell per GoodsNormal with its image, name and
 * selling price. It is the base of HomeGoodsAdapter and GoodsNew2Adapter, which is why the context
 * and the list are protected. A cell tap goes to the listener with the cell's layout position,
 * read at tap time.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 商品网格：图片、名称、售价
 */
public class Goods2Adapter extends RecyclerView.Adapter<Goods2Adapter.GoodsHolder> {

    protected Context context;
    /**
     * Held by reference. HomeGoodsAdapter reads its size to find the last item, so it must stay in
     * step with the changes the adapter was last notified about.
     */
    protected List<GoodsNormal> goodsList;
    private ItemClickListener listener;

    public Goods2Adapter(Context context, List<GoodsNormal> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        GoodsNormal goods = goodsList.get(position);
        ImageLoader.loadUrl(context, goods.getImg(), holder.mGoodsImg);
        holder.mNameTv.setText(goods.getProductName());
        // Two decimals in the default locale, so 38.5 shows as ¥38.50.
        holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goods.getSellingPrice()));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsImg;
        TextView mNameTv;
        TextView mPriceTv;

        GoodsHolder(@NonNull View itemView) {
            super(itemView);
            mGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_goods_price);
            // Registered once per holder; the position is read on each tap, so a recycled cell
            // reports the product it shows now.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
