/*
 * Displays paid store orders in a RecyclerView, one item per entry of the orders list. Each item
 * shows the buyer's avatar and name, the receiving contact and address, and a nested list of the
 * order's goods. Each holder builds its own goods adapter once, when it is created, and refills
 * that adapter's list on every bind. The holder is an inner class, so its tap handlers read the
 * outer context and actionListener. Copy and send taps reach OnOrderActionListener with the
 * holder's layout position, and nothing is reported until setOnActionListener has been called.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreOrderPaidAdapter extends RecyclerView.Adapter<StoreOrderPaidAdapter.StoreOrderPaidHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding see later changes to the caller's
     * list; the caller must notify the adapter after changing it.
     */
    private List<StoreOrder.ContentBean> orders;
    private LayoutInflater inflater;
    private OnOrderActionListener actionListener;

    public StoreOrderPaidAdapter(Context context, List<StoreOrder.ContentBean> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreOrderPaidHolder holder, int position) {
        StoreOrder.ContentBean order = orders.get(position);
        // Holders are recycled, so every view is reset first; otherwise an order with a null user,
        // address or goods list would keep showing the previous order's data.
        holder.setGoods(new ArrayList<>());
        holder.mAvatarView.setImageDrawable(null);
        holder.mUsernameTv.setText("");
        holder.mInfoUsernameTv.setText("");
        holder.mInfoPhoneTv.setText("");
        holder.mInfoAddressTv.setText("");
        // A null entry in orders leaves the item blank instead of failing.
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
            StoreOrder.ContentBean.ReceivingAddressBean receivingAddress = order.getReceivingAddress();
            if (receivingAddress != null) {
                holder.mInfoUsernameTv.setText(receivingAddress.getName());
                holder.mInfoPhoneTv.setText(receivingAddress.getPhone());
                // The two address parts are joined directly, with no separator between them.
                holder.mInfoAddressTv.setText(receivingAddress.getFullAddressIntro() + receivingAddress.getDetailedAddress());
            }
        }
    }

    @NonNull
    @Override
    public StoreOrderPaidHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.item_store_order_paid, parent, false);
        return new StoreOrderPaidHolder(view);
    }

    public void setOnActionListener(OnOrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Non-static so the tap handlers read the adapter's current actionListener, including one set
     * after this holder was created.
     */
    class StoreOrderPaidHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.rv_order_goods_list)
        RecyclerView mGoodsListView;
        @BindView(R.id.tv_info_username)
        TextView mInfoUsernameTv;
        @BindView(R.id.tv_info_phone)
        TextView mInfoPhoneTv;
        @BindView(R.id.tv_info_address)
        TextView mInfoAddressTv;
        @BindView(R.id.tv_info_copy)
        TextView mInfoCopyBtn;
        @BindView(R.id.tv_order_send)
        TextView mSendBtn;

        private StoreOrderGoodsAdapter goodsAdapter;
        private List<StoreOrder.ContentBean.GoodsBean> goodsList;

        public StoreOrderPaidHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must be created before setupGoodsList hands this list to the goods adapter;
            // ButterKnife.bind must run earlier still, since it fills mGoodsListView.
            this.goodsList = new ArrayList<>();
            setupGoodsList();
        }

        private void setupGoodsList() {
            mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
            int height20 = DensityUtils.dp2px(context, 20.0F);
            // Transparent spacing that uses the converted 20.0F value for both dimensions; it is
            // added once per holder, so rebinding does not stack decorations.
            mGoodsListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, height20, height20));
            // The third argument is 2 here, while StoreOrderUnpaidAdapter passes 1 to the same
            // goods adapter.
            goodsAdapter = new StoreOrderGoodsAdapter(context, goodsList, 2);
            mGoodsListView.setAdapter(goodsAdapter);
        }

        void setGoods(List<StoreOrder.ContentBean.GoodsBean> goods) {
            // Replaces the contents in place rather than swapping the list object, so the list
            // given to goodsAdapter stays the one it was built with; notifyDataSetChanged then
            // redraws the whole nested list.
            goodsList.clear();
            goodsList.addAll(goods);
            goodsAdapter.notifyDataSetChanged();
        }

        @OnClick(R.id.tv_info_copy)
        public void copyInfo() {
            // With no listener set, a tap does nothing, not even the clipboard write.
            if (actionListener != null) {
                // The text is the three address views' current contents joined by commas, as
                // name,phone,address; a view left empty by onBindViewHolder adds an empty string.
                String info = String.format(Locale.getDefault(), "%s,%s,%s",
                        mInfoUsernameTv.getText().toString(),
                        mInfoPhoneTv.getText().toString(),
                        mInfoAddressTv.getText().toString());
                // The listener is called before the clipboard write, so it runs even when the
                // clipboard service cannot be obtained.
                actionListener.onInfoCopied(info, getLayoutPosition());

                ClipboardManager clipboardManager = (ClipboardManager) ContextUtil.getContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", info);
                // A null clipboard service produces a failure toast instead of a crash.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.show(context, "信息已复制到剪切板");
                } else {
                    ToastUtils.show(context, "信息复制失败");
                }
            }
        }

        @OnClick(R.id.tv_order_send)
        public void sendOrder(View view) {
            if (actionListener != null) {
                // The position is the holder's layout position at tap time, which the listener can
                // use to find the order.
                actionListener.onSendClicked(view, getLayoutPosition());
            }
        }
    }

    public interface OnOrderActionListener {
        void onInfoCopied(String info, int position);

        void onSendClicked(View view, int position);
    }
}
