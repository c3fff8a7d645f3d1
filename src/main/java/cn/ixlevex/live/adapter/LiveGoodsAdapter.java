/*
 * RecyclerView adapter that shows a list of LiveGoods as numbered rows with image, name,
 * attributes, price and optional add and buy buttons. onCreateViewHolder inflates item_live_goods,
 * and each holder binds its views in its constructor. onBindViewHolder fills a row from the list
 * entry at its position and applies the adapter-wide button visibility flag. Taps on add or buy
 * reach the registered OnGoodsClickListener with the clicked view and the row's layout position.
 * The goods list is held by reference, so the caller must notify the adapter after changing it.
 */
package cn.ixlevex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.live.bean.LiveGoods;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.LiveGoodsHolder> {

    private List<LiveGoods> mGoodsList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnGoodsClickListener mClickListener;
    /**
     * Read on every bind; rows already on screen keep their old visibility until they are rebound.
     */
    private boolean mButtonsVisible = true;

    public LiveGoodsAdapter(Context context, List<LiveGoods> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveGoodsHolder holder, int position) {
        // One-based display index: position 0 shows "1".
        holder.mGoodsIndexTv.setText(position + 1 + "");
        // Both branches set visibility because holders are recycled; setting only GONE would leave
        // a reused row's buttons hidden after the flag turns true.
        if (!mButtonsVisible) {
            holder.mBuyBtn.setVisibility(View.GONE);
            holder.mAddBtn.setVisibility(View.GONE);
        } else {
            holder.mBuyBtn.setVisibility(View.VISIBLE);
            holder.mAddBtn.setVisibility(View.VISIBLE);
        }
        LiveGoods goods = mGoodsList.get(position);
        ImageLoader.loadImage(mContext, goods.getGoodsImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(goods.getProductName());
        holder.mGoodsAttrTv.setText(goods.getAttrs());
        // Two decimals always, e.g. 12.5 becomes "售价:¥12.50"; the default locale picks the decimal
        // separator, so some locales print "12,50".
        holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", goods.getSellingPrice()));
    }

    @NonNull
    @Override
    public LiveGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the view itself, while the parent still
        // supplies layout params.
        View itemView = mInflater.inflate(R.layout.item_live_goods, parent, false);
        return new LiveGoodsHolder(itemView);
    }

    public void setItemClickListener(OnGoodsClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Does not notify the adapter, so the caller has to refresh for bound rows to change.
     */
    public void setButtonsVisible(boolean visible) {
        mButtonsVisible = visible;
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    /**
     * Inner rather than static so the click handler can reach the adapter's mClickListener.
     */
    class LiveGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_live_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_live_goods_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_live_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.riv_live_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_live_goods_add)
        TextView mAddBtn;
        @BindView(R.id.tv_live_goods_buy)
        TextView mBuyBtn;
        @BindView(R.id.tv_goods_index)
        TextView mGoodsIndexTv;

        public LiveGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_live_goods_add, R.id.tv_live_goods_buy})
        public void onBtnClick(View view) {
            if (mClickListener != null) {
                // Reports the layout position, which matches what the user sees even if adapter
                // updates are still pending; with no listener set, taps do nothing.
                mClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Receives the tapped button, add or buy, so one callback can tell them apart by view id.
     */
    public interface OnGoodsClickListener {
        void onItemClick(View view, int position);
    }

}
