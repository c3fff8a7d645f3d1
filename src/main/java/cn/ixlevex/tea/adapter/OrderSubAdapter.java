/*
 * Shows MemberOrder2.GoodsBean entries in one of two row layouts, chosen once per adapter by the
 * viewType given to the constructor. A value of 1 selects item_order_view_goods with
 * OrderNormalHolder; any other value selects item_order_view_member_goods with OrderMemberHolder.
 * Every position reports that same type, so all rows of one adapter share one holder class, which
 * keeps the casts in onBindViewHolder valid. Both holders bind the same six ids and are filled the
 * same way, with a line total as the price. Row clicks pass through BaseOrderHolder to an optional
 * ItemSelectListener.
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

import app.callback.ItemSelectListener;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MemberOrder2;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class OrderSubAdapter extends RecyclerView.Adapter<OrderSubAdapter.BaseOrderHolder> {
    private Context context;
    private List<MemberOrder2.GoodsBean> beanList;
    private LayoutInflater inflater;
    private ItemSelectListener clickListener;
    /**
     * Fixed at construction; it decides the layout, the holder class and the bind branch for every
     * row.
     */
    private int viewType;

    public OrderSubAdapter(Context context, List<MemberOrder2.GoodsBean> beanList, int viewType) {
        this.context = context;
        this.beanList = beanList;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning one constant gives RecyclerView a single recycling pool, so a holder is never
        // rebound to a row of the other layout.
        return viewType;
    }

    @NonNull
    @Override
    public BaseOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tests the field, not the parameter; the two are equal because getItemViewType returns
        // the field.
        if (this.viewType == 1) {
            View view = inflater.inflate(R.layout.item_order_view_goods, parent, false);
            return new OrderNormalHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_order_view_member_goods, parent, false);
            return new OrderMemberHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderHolder holder, int position) {
        MemberOrder2.GoodsBean goodsBean = beanList.get(position);
        // Must branch on the same field as onCreateViewHolder, so the cast matches the holder
        // actually created.
        if (viewType == 1) {
            ImageLoader.loadResource(context, goodsBean.getGoodsImg(), ImageLoader.defaultImageOptions(), ((OrderNormalHolder) holder).mGoodsImgView);
            ((OrderNormalHolder) holder).mTitleView.setText(goodsBean.getGoodsTitle());
            ((OrderNormalHolder) holder).mAttrsView.setText(goodsBean.getGoodsAttrs());
            int goodsCount = goodsBean.getGoodsCount();
            ((OrderNormalHolder) holder).mCountView.setText(String.format(Locale.getDefault(), "X%d", goodsCount));
            ((OrderNormalHolder) holder).mAgentPriceTv.setVisibility(View.GONE);
            float price = goodsBean.getPrice();
            // The price text is unit price times count, but the whole-number test looks at the
            // unit price only: 12.5 × 2 shows ¥25.00, while 12 × 3 shows ¥36.
            if (price % 1 == 0F) {
                ((OrderNormalHolder) holder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price * goodsCount));
            } else {
                ((OrderNormalHolder) holder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price * goodsCount));
            }
        } else {
            ImageLoader.loadResource(context, goodsBean.getGoodsImg(), ImageLoader.defaultImageOptions(), ((OrderMemberHolder) holder).mGoodsImgView);
            ((OrderMemberHolder) holder).mTitleView.setText(goodsBean.getGoodsTitle());
            ((OrderMemberHolder) holder).mAttrsView.setText(goodsBean.getGoodsAttrs());
            int goodsCount = goodsBean.getGoodsCount();
            ((OrderMemberHolder) holder).mCountView.setText(String.format(Locale.getDefault(), "X%d", goodsCount));
            ((OrderMemberHolder) holder).mAgentPriceTv.setVisibility(View.GONE);
            float price = goodsBean.getPrice();
            // Same rule as the other branch: the total is printed, and the unit price decides
            // whether decimals appear.
            if (price % 1 == 0F) {
                ((OrderMemberHolder) holder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price * goodsCount));
            } else {
                ((OrderMemberHolder) holder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price * goodsCount));
            }
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Inner, not static, so clicks can read the adapter's current clickListener.
     */
    class BaseOrderHolder extends RecyclerView.ViewHolder {

        public BaseOrderHolder(@NonNull View itemView) {
            super(itemView);
            // bind receives the subclass instance, so ButterKnife fills that subclass's fields
            // here, before the subclass constructor body runs. Those fields have no initializers,
            // so the values survive after super returns.
            ButterKnife.bind(this, itemView);
            // The listener is looked up at click time, not here, so setOnItemClickListener may be
            // called after rows already exist.
            itemView.setOnClickListener(v -> {
                dispatchClick(itemView, v);
            });
        }

        private void dispatchClick(View itemView, View v) {
            if (clickListener != null) {
                // Passes the latest layout position, not the position the row was bound at; with
                // no listener set the click is ignored.
                clickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }

    }

    class OrderNormalHolder extends BaseOrderHolder {

        @BindView(R.id.iv_sales_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_sales_order_goods_title)
        TextView mTitleView;
        @BindView(R.id.tv_sales_order_good_attr)
        TextView mAttrsView;
        @BindView(R.id.tv_sales_order_goods_count)
        TextView mCountView;
        @BindView(R.id.tv_sales_order_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_sales_order_goods_price)
        TextView mPriceTv;

        public OrderNormalHolder(@NonNull View itemView) {
            super(itemView);
            // Bold is faked on the text paint, which works only because the base constructor has
            // already bound mTitleView.
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    class OrderMemberHolder extends BaseOrderHolder {

        @BindView(R.id.iv_sales_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_sales_order_goods_title)
        TextView mTitleView;
        @BindView(R.id.tv_sales_order_good_attr)
        TextView mAttrsView;
        @BindView(R.id.tv_sales_order_goods_count)
        TextView mCountView;
        @BindView(R.id.tv_sales_order_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_sales_order_goods_price)
        TextView mPriceTv;

        public OrderMemberHolder(@NonNull View itemView) {
            super(itemView);
            // Same as the normal holder: the title must already be bound when this line runs.
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnItemClickListener(ItemSelectListener listener) {
        this.clickListener = listener;
    }

}
