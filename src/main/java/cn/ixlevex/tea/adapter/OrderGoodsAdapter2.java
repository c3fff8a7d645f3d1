/*
 * Lists the goods of a member order in a RecyclerView, one GoodsBean per row. Each row shows the
 * image, title and attributes, a line total and an "X" count. The agent price line is hidden on
 * every bind. Rows come from one layout and have no click handling. The list is kept by reference,
 * so changes to it need a notify call before they show.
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
import cn.ixlevex.tea.bean.MemberOrder2;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/**
 * 订单中商品列表适配器
 */

public class OrderGoodsAdapter2 extends RecyclerView.Adapter<OrderGoodsAdapter2.OrderGoodsHolder> {

    private Context context;
    private List<MemberOrder2.GoodsBean> goodsList;
    private LayoutInflater inflater;

    public OrderGoodsAdapter2(Context context, List<MemberOrder2.GoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsHolder holder, int position) {
        MemberOrder2.GoodsBean bean = goodsList.get(position);
        ImageLoader.loadImage(context, bean.getGoodsImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        holder.mGoodsTitleTv.setText(bean.getGoodsTitle());
        String attr = bean.getGoodsAttrs();
        holder.mGoodsAttrTv.setText(attr);
        int count = bean.getGoodsCount();
        float cost = bean.getPrice();
        // The total is unit price times count, but the decimals are chosen from the unit price
        // alone. Cost 12.0 with count 3 shows "售价:¥36". Cost 12.5 with count 2 gives 25.0, shown
        // as "售价:¥25.00".
        if (cost % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", cost * count));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", cost * count));
        }
        // Hidden on every bind, so a recycled row never shows an agent price.
        holder.mAgentPriceTv.setVisibility(View.GONE);
        // The same count that scaled the total is shown here, for example "X2".
        holder.mOrderCountTv.setText(String.format(Locale.getDefault(), "X%d", count));
    }

    @NonNull
    @Override
    public OrderGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_order2, parent, false);
        return new OrderGoodsHolder(view);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_goods_img) RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_order_goods_title) TextView mGoodsTitleTv;
        @BindView(R.id.tv_order_good_attr) TextView mGoodsAttrTv;
        @BindView(R.id.tv_order_goods_price) TextView mGoodsPriceTv;
        @BindView(R.id.tv_order_goods_count) TextView mOrderCountTv;
        @BindView(R.id.tv_order_agent_price) TextView mAgentPriceTv;

        public OrderGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
