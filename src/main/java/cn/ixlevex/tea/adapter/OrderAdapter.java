/*
 * Shows sales orders in a RecyclerView, each row giving the order time and a nested list of its
 * goods. The adapter-wide viewType picks the row layout and is also handed to each row's goods
 * sub-adapter. Each holder owns a goods list that it refills from the order on every bind. A tap
 * on the row, or on any goods item inside it, is reported to one listener as the order's layout
 * position.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.ItemSelectListener;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MemberOrder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单RecyclerView适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    private List<MemberOrder2> orders;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed at construction and the same for every row; getItemViewType returns it, so all holders
     * come from one pool.
     */
    private int viewType;
    private ItemSelectListener itemClickListener;

    public OrderAdapter(Context context, List<MemberOrder2> orders, int viewType) {
        this.context = context;
        this.orders = orders;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        MemberOrder2 memberOrder = orders.get(position);
        holder.mTimeView.setText(memberOrder.getTime());
        // Holders are recycled across orders, so the nested goods list is replaced on every bind
        // rather than appended to.
        holder.updateGoods(memberOrder.getGoods());
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Reads the field rather than the parameter; both agree because getItemViewType returns
        // the field. With viewType 1 rows use item_order_view3, and any other value, such as 0 or
        // 2, uses item_order_view2.
        if (this.viewType == 1) {
            view = inflater.inflate(R.layout.item_order_view3, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_order_view2, parent, false);
        }
        return new OrderHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    class OrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sales_order_time) TextView mTimeView;
        @BindView(R.id.rv_sales_goods_list) RecyclerView mGoodsListView;

        private OrderSubAdapter goodsAdapter;
        /**
         * Owned by this holder and passed to the goods sub-adapter once; updateGoods refills it in
         * place and then notifies that adapter.
         */
        private List<MemberOrder2.GoodsBean> goodsList;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            goodsList = new ArrayList<>();
            // The inner list does not join nested scrolling, so the outer list handles the scroll
            // gestures.
            mGoodsListView.setNestedScrollingEnabled(false);
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
            setupGoodsList();
        }

        private void setupGoodsList() {
            mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
            goodsAdapter = new OrderSubAdapter(context, goodsList, viewType);
            mGoodsListView.setAdapter(goodsAdapter);
            // The goods position is dropped: a tap on any goods item is reported as a tap on the
            // whole order.
            goodsAdapter.setOnItemClickListener((v, position) -> onGoodsItemClicked(v, position));
        }

        private void onGoodsItemClicked(View view, int position) {
            if (itemClickListener != null) {
                // Passes the order row view and the order's position, not the tapped goods view or
                // its index.
                itemClickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }

        private void onItemClicked(View itemView, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }

        /**
         * newList must not be null, since addAll would throw after the clear has already emptied
         * the shown goods.
         */
        public void updateGoods(List<MemberOrder2.GoodsBean> newList) {
            goodsList.clear();
            goodsList.addAll(newList);
            // A full data-set change redraws every goods row, which suits a list swapped out as a
            // whole.
            goodsAdapter.notifyDataSetChanged();
        }
    }
}
