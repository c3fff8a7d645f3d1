/*
 * Lists the goods of a store order in a RecyclerView, using one of two row styles chosen for the
 * whole adapter by the view type passed to the constructor. getItemViewType returns that same
 * value for every position, and onCreateViewHolder turns it into an unpaid or a paid holder.
 * onBindViewHolder then tells the two holders apart with instanceof. Both styles show the first
 * outer link image, the product name and the order time, and only the paid style adds the selling
 * price.
 */
package cn.ixlevex.tea.adapter.store;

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
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class StoreOrderGoodsAdapter extends RecyclerView.Adapter<StoreOrderGoodsAdapter.StoreOrderGoodsBaseHolder> {

    private Context mContext;

    private List<StoreOrder.ContentBean.GoodsBean> mGoods;

    private LayoutInflater mInflater;

    /**
     * Set at construction and never changed, so every row shares one holder type.
     */
    private int mItemViewType;

    public StoreOrderGoodsAdapter(Context context, @NonNull List<StoreOrder.ContentBean.GoodsBean> goods, int viewType) {
        mContext = context;
        this.mGoods = goods;
        this.mInflater = LayoutInflater.from(context);
        this.mItemViewType = viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreOrderGoodsBaseHolder holder, int position) {
        StoreOrder.ContentBean.GoodsBean contentBean = mGoods.get(position);
        // The goods entry, its commodity and its vo are each null-checked in turn. If any of them
        // is null, none of the holder's views are set.
        if (contentBean != null) {
            StoreOrder.ContentBean.GoodsBean.CommodityBean commodityBean = contentBean.getCommodity();
            if (commodityBean != null) {
                StoreOrder.ContentBean.GoodsBean.CommodityBean.VoBean goodsBean = commodityBean.getVo();
                if (goodsBean != null) {
                    // Exactly one of the two instanceof checks can match, because the paid and
                    // unpaid holders are sibling subclasses of the base holder.
                    if (holder instanceof StoreOrderGoodsPaidHolder) {
                        List<StoreOrder.ContentBean.GoodsBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = goodsBean.getOuterLinks();
                        if (outerLinks != null && !outerLinks.isEmpty()) {
                            // Only the first outer link's image is shown. A null or empty list
                            // clears the image view.
                            String imgUrl = outerLinks.get(0).getImgUrl();
                            ImageLoader.loadImage(mContext, imgUrl, ImageLoader.defaultImageOptions(), ((StoreOrderGoodsPaidHolder) holder).mGoodsImgView);
                        } else {
                            ((StoreOrderGoodsPaidHolder) holder).mGoodsImgView.setImageDrawable(null);
                        }
                        ((StoreOrderGoodsPaidHolder) holder).mGoodsNameTv.setText(goodsBean.getProductName());
                        // Formats the price with two decimals in the default locale. A selling
                        // price of 12.5 shows as "¥ 12.50", or with a decimal comma in locales
                        // that use one.
                        String priceDetail = String.format(Locale.getDefault(), "¥ %.2f", goodsBean.getSellingPrice());
                        ((StoreOrderGoodsPaidHolder) holder).mGoodsPriceTv.setText(priceDetail);
                        // The order time is converted to a timestamp, then reformatted with the
                        // given pattern and prefixed with the fixed date label.
                        long createTime = DateUtils.toTimestamp(contentBean.getOrderTime());
                        String createTimeStr = DateUtils.formatTimestamp(createTime, "MM-dd HH-mm");
                        String orderDate = String.format(Locale.getDefault(), "订单日期：%s", createTimeStr);
                        ((StoreOrderGoodsPaidHolder) holder).mGoodsTimeTv.setText(orderDate);
                    }
                    if (holder instanceof StoreOrderGoodsUnpaidHolder) {
                        List<StoreOrder.ContentBean.GoodsBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = goodsBean.getOuterLinks();
                        if (outerLinks != null && !outerLinks.isEmpty()) {
                            String imgUrl = outerLinks.get(0).getImgUrl();
                            ImageLoader.loadImage(mContext, imgUrl, ImageLoader.defaultImageOptions(), ((StoreOrderGoodsUnpaidHolder) holder).mGoodsImgView);
                        } else {
                            ((StoreOrderGoodsUnpaidHolder) holder).mGoodsImgView.setImageDrawable(null);
                        }
                        ((StoreOrderGoodsUnpaidHolder) holder).mGoodsNameTv.setText(goodsBean.getProductName());
                        long createTime = DateUtils.toTimestamp(contentBean.getOrderTime());
                        String createTimeStr = DateUtils.formatTimestamp(createTime, "MM-dd HH-mm");
                        String orderDate = String.format(Locale.getDefault(), "订单日期：%s", createTimeStr);
                        ((StoreOrderGoodsUnpaidHolder) holder).mGoodsTimeTv.setText(orderDate);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public StoreOrderGoodsBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 means the order is unpaid
        if (viewType == 1) {
            View holderView = mInflater.inflate(R.layout.item_store_order_goods_unpaid, parent, false);
            return new StoreOrderGoodsUnpaidHolder(holderView);
        } else {
            // Any view type other than 1, including 0 or a negative value, gets the paid layout
            // and holder.
            View holderView = mInflater.inflate(R.layout.item_store_order_goods_paid, parent, false);
            return new StoreOrderGoodsPaidHolder(holderView);
        }
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignoring position keeps every row on the constructor's view type, so RecyclerView asks
        // onCreateViewHolder for only that one type.
        return mItemViewType;
    }

    class StoreOrderGoodsBaseHolder extends RecyclerView.ViewHolder {

        public StoreOrderGoodsBaseHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind uses the runtime class of this, so calling it here binds the
            // subclass's annotated fields. Those fields have no initializers, and adding one would
            // overwrite the bound view once this constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    class StoreOrderGoodsUnpaidHolder extends StoreOrderGoodsBaseHolder {

        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_time)
        TextView mGoodsTimeTv;

        public StoreOrderGoodsUnpaidHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class StoreOrderGoodsPaidHolder extends StoreOrderGoodsBaseHolder {

        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_time)
        TextView mGoodsTimeTv;
        /**
         * Only the paid holder binds a price view, which is why only the paid branch of
         * onBindViewHolder sets a price.
         */
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;

        public StoreOrderGoodsPaidHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
