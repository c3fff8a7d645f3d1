/*
 * Shows the user's orders. Each row has the creation time, a status text, a nested list of the
 * order's goods, the item count and total, and the action buttons that fit the status.
 * onBindViewHolder picks the button set by status, hides all ten buttons and shows only that set,
 * sums the goods, and copies them into the holder's own goods list for its inner adapter. Row taps
 * and button taps go to two separate listeners with the row position. The button listener gets the
 * tapped button as its view, so the view's id is what tells the actions apart.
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

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.OrderInfo;
import cn.ixlevex.tea.utils.DateUtils;

import ui.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的订单列表。每个订单显示状态、商品、合计，以及按状态显示的操作按钮
 */
public class PersonalOrderAdapter extends RecyclerView.Adapter<PersonalOrderAdapter.OrderHolder> {

    private Context context;
    private List<OrderInfo> orders;
    private ItemClickListener itemClickListener;
    private ItemClickListener childClickListener;

    public PersonalOrderAdapter(Context context, List<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderInfo order = orders.get(position);
        holder.mTimeTv.setText(DateUtils.formatDateTime(order.getCreateTime()));
        // 按钮下标：0 取消 1 付款 2 联系客服 3 查看物流 4 确认收货 5 评价 6 晒单 7 再次购买 8 开发票 9 提醒发货
        int[] shown;
        // String.valueOf turns a null status into the text "null", which matches no case and falls
        // to default instead of throwing in the switch.
        switch (String.valueOf(order.getStatus())) {
            case "WAIT_PAYMENT":
                shown = new int[]{0, 1};
                break;
            case "PAYMENT":
                shown = new int[]{2, 8, 9};
                break;
            case "TO_BE_RECEIVED":
                shown = new int[]{3, 4};
                break;
            case "TO_BE_EVALUATED":
                shown = new int[]{5, 6, 8};
                break;
            // Any status not listed, including null, gets the buttons for a finished order.
            default:
                shown = new int[]{6, 7, 8};
                break;
        }
        holder.mStatusTv.setText(statusText(order.getStatus()));
        // Every button is hidden first because holders are reused; without this a row could keep
        // buttons shown for a previous order's status.
        for (TextView button : holder.mButtons) {
            button.setVisibility(View.GONE);
        }
        for (int index : shown) {
            holder.mButtons[index].setVisibility(View.VISIBLE);
        }
        int count = 0;
        float total = 0;
        // Example: goods at 12.5 × 2 and 30 × 1 give count 3 and total 55.0, shown as "共3件商品
        // 合计:¥55.00". An order with no goods shows count 0 and total 0.00.
        for (OrderInfo.OrderGoods goods : order.getGoodsList()) {
            count += goods.getCount();
            total += goods.getPrice() * goods.getCount();
        }
        holder.mTotalTv.setText(String.format(Locale.getDefault(), "共%d件商品 合计:¥%.2f", count, total));
        // The inner adapter was built over this same list object in the holder's constructor. The
        // list is refilled in place because a new list object would not reach that adapter.
        holder.goodsList.clear();
        holder.goodsList.addAll(order.getGoodsList());
        holder.goodsAdapter.notifyDataSetChanged();
    }

    /** 订单状态的文字 */
    public static String statusText(String status) {
        // Handles null the same way as the switch in onBindViewHolder. TO_BE_EVALUATED has no case
        // here, so it falls to the default finished text, as does every other unlisted status.
        switch (String.valueOf(status)) {
            case "WAIT_PAYMENT":
                return "买家未付款";
            case "PAYMENT":
                return "买家已付款";
            case "TO_BE_RECEIVED":
                return "卖家已发货";
            default:
                return "交易成功";
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 操作按钮点击，回调的 view 为被点的按钮
     */
    public void setOnItemChildClickListener(ItemClickListener listener) {
        this.childClickListener = listener;
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        TextView mTimeTv;
        TextView mStatusTv;
        TextView mTotalTv;
        /**
         * Indexes match the button numbering in onBindViewHolder. The layout must contain all ten
         * ids, since a missing one gives null and setting its click listener would throw.
         */
        TextView[] mButtons = new TextView[10];
        List<OrderInfo.OrderGoods> goodsList = new ArrayList<>();
        OrderInfoGoodsAdapter goodsAdapter;

        OrderHolder(@NonNull View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_order_time);
            mStatusTv = (TextView) itemView.findViewById(R.id.tv_order_status);
            mTotalTv = (TextView) itemView.findViewById(R.id.tv_order_total);
            mButtons[0] = (TextView) itemView.findViewById(R.id.tv_order_cancel);
            mButtons[1] = (TextView) itemView.findViewById(R.id.tv_order_pay);
            mButtons[2] = (TextView) itemView.findViewById(R.id.tv_order_help);
            mButtons[3] = (TextView) itemView.findViewById(R.id.tv_order_check_logistics);
            mButtons[4] = (TextView) itemView.findViewById(R.id.tv_order_confirm_goods);
            mButtons[5] = (TextView) itemView.findViewById(R.id.tv_order_comment);
            mButtons[6] = (TextView) itemView.findViewById(R.id.tv_order_comment_goods);
            mButtons[7] = (TextView) itemView.findViewById(R.id.tv_order_buy_again);
            mButtons[8] = (TextView) itemView.findViewById(R.id.tv_order_invoice);
            mButtons[9] = (TextView) itemView.findViewById(R.id.tv_order_remind_delivery);
            // All ten buttons share one handler, and the tapped view is what gets passed on.
            for (TextView button : mButtons) {
                button.setOnClickListener(v -> {
                    if (childClickListener != null) {
                        childClickListener.onItemClick(v, getLayoutPosition());
                    }
                });
            }
            RecyclerView goodsListView = (RecyclerView) itemView.findViewById(R.id.rv_order_goods);
            // 商品列表不滚动，点击落到整个订单上
            goodsListView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each holder owns one goods adapter and list. Rebinding only swaps the list contents
            // and notifies; it never creates a new inner adapter.
            goodsAdapter = new OrderInfoGoodsAdapter(context, goodsList);
            goodsListView.setAdapter(goodsAdapter);
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
