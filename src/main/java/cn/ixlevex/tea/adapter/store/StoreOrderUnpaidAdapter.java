/*
 * Displays store orders in a RecyclerView whose items show the buyer's avatar and name above a
 * nested list of the order's goods. Each holder creates its own goods adapter once and refills its
 * list on every bind. Its code matches StoreOrderReceiveAdapter, including the
 * item_store_order_unpaid layout. The only difference is the third argument given to
 * StoreOrderGoodsAdapter. There are no tap callbacks.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderUnpaidAdapter extends RecyclerView.Adapter<StoreOrderUnpaidAdapter.StoreOrderUnpaidHolder> {
    private Context context;
    /**
     * Kept by reference; getItemCount reads its size directly, so any change to it must be
     * followed by a notify call on this adapter.
     */
    private List<StoreOrder.ContentBean> orders;
    private LayoutInflater inflater;

    public StoreOrderUnpaidAdapter(Context context, List<StoreOrder.ContentBean> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreOrderUnpaidHolder holder, int position) {
        StoreOrder.ContentBean order = orders.get(position);
        // Clearing first matters because holders are recycled: an order without goods or a user
        // would otherwise show the previous order's data.
        holder.setGoods(new ArrayList<>());
        holder.mAvatarView.setImageDrawable(null);
        holder.mUsernameTv.setText("");
        // A null order leaves the item blank, a null user leaves the avatar and name empty, and a
        // null goods list leaves the nested list empty.
        if (order != null) {
            List<StoreOrder.ContentBean.GoodsBean> goods = order.getGoods();
            if (goods != null) {
                holder.setGoods(goods);
            }
            StoreOrder.ContentBean.UserBean user = order.getUser();
            if (user != null) {
                ImageLoader.loadImage(context, user.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
                holder.mUsernameTv.setText(user.getName());
            }
        }
    }

    @NonNull
    @Override
    public StoreOrderUnpaidHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_order_unpaid, parent, false);
        return new StoreOrderUnpaidHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Inner, not static, so it can reach the adapter's context while setting up the nested list.
     */
    class StoreOrderUnpaidHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.rv_order_goods_list)
        RecyclerView mGoodsListView;

        private StoreOrderGoodsAdapter goodsAdapter;
        private List<StoreOrder.ContentBean.GoodsBean> goodsList;

        public StoreOrderUnpaidHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must exist before setupGoodsList gives it to the goods adapter, and ButterKnife.bind
            // must run first to fill mGoodsListView.
            this.goodsList = new ArrayList<>();
            setupGoodsList();
        }

        private void setupGoodsList() {
            mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
            int height20 = DensityUtils.dp2px(context, 20.0F);
            mGoodsListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, height20, height20));
            // Passes 1 here, while StoreOrderPaidAdapter and StoreOrderReceiveAdapter pass 2.
            goodsAdapter = new StoreOrderGoodsAdapter(context, goodsList, 1);
            mGoodsListView.setAdapter(goodsAdapter);
        }

        void setGoods(List<StoreOrder.ContentBean.GoodsBean> goods) {
            // The list is refilled in place so the goods adapter keeps the same list object;
            // notifyDataSetChanged then redraws all of its rows.
            goodsList.clear();
            goodsList.addAll(goods);
            goodsAdapter.notifyDataSetChanged();
        }
    }
}
