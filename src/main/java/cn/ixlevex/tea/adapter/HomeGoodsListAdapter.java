/*
 * Lists products that can be saved, taking any list of CollectGoods subtypes, and shows each
 * product's image, name, price, saved state and saved count. Two separate listeners take taps, one
 * for the row and one for the collect box, and both get the row's layout position at tap time.
 * Binding sets the box and the count from the bean, so once a row is rebound after a collect tap,
 * the caller's data decides what it shows.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CollectGoods;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 可收藏的商品列表（主题商品、专题推荐、商家商品），每个商品可收藏
 */
public class HomeGoodsListAdapter extends RecyclerView.Adapter<HomeGoodsListAdapter.GoodsHolder> {

    private Context context;
    /**
     * The wildcard type lets one adapter take lists of different CollectGoods subtypes; the
     * adapter only reads from the list.
     */
    private List<? extends CollectGoods> goodsList;
    private ItemClickListener clickListener;
    private ItemClickListener collectListener;

    public HomeGoodsListAdapter(Context context, List<? extends CollectGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        CollectGoods goods = goodsList.get(position);
        ImageLoader.loadUrl(context, goods.getImg(), holder.mGoodsImg);
        holder.mNameTv.setText(goods.getProductName());
        holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goods.getSellingPrice()));
        // The checked state and the count are both rewritten on each bind, so a reused row never
        // shows another product's saved state.
        holder.mCollectBtn.setChecked(goods.isIs_collect());
        holder.mCollectBtn.setText(String.valueOf(goods.getCollect_num()));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 收藏按钮点击。收藏状态以数据为准，调用方更新数据后刷新该项
     */
    public void setOnCollectClickListener(ItemClickListener listener) {
        this.collectListener = listener;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsImg;
        TextView mNameTv;
        TextView mPriceTv;
        CheckBox mCollectBtn;

        GoodsHolder(@NonNull View itemView) {
            super(itemView);
            mGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mCollectBtn = (CheckBox) itemView.findViewById(R.id.cb_goods_collect);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
            // The box flips itself before this runs, and the flipped state stays on screen until
            // the item is rebound from the bean.
            mCollectBtn.setOnClickListener(v -> {
                if (collectListener != null) {
                    collectListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
