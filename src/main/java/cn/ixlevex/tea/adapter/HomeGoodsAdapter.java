/*
 * Extends Goods2Adapter with two arrangements chosen by layoutType. With 1, products sit in a
 * horizontal row, and the last list entry is drawn as a separate item_goods_more cell that gets no
 * product data. With any other value, every entry is a grid cell bound as in the base class.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsNormal;

import java.util.List;

/**
 * 首页系列模块的商品列表。布局类型 1 为横向列表，最后一项为“查看更多”；其他为两列网格
 */
public class HomeGoodsAdapter extends Goods2Adapter {

    private int layoutType;

    public HomeGoodsAdapter(Context context, List<GoodsNormal> goodsList, int layoutType) {
        super(context, goodsList);
        this.layoutType = layoutType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: layoutType 1 with 5 products gives positions 0 to 3 type 0 and position 4 type
        // 1; an empty list has no positions, so the size minus one of -1 never matches.
        return layoutType == 1 && position == goodsList.size() - 1 ? 1 : 0;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_more, parent, false));
        }
        int layout = layoutType == 1 ? R.layout.item_goods_horizontal : R.layout.item_goods_grid;
        return new GoodsHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        // The more cell is skipped so no product data is written into it, but it still has the
        // base holder's click listener.
        if (getItemViewType(position) == 0) {
            super.onBindViewHolder(holder, position);
        }
    }
}
