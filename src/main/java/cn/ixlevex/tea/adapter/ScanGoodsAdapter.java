/*
 * Lists goods in a RecyclerView, one item_goods_scan row each, with an image, a title, a price and
 * a buy button. There are two optional callbacks: a row tap goes to an ItemSelectListener, and
 * releasing the buy button goes to an ItemClickListener. Both receive the holder's layout
 * position. The holders read the listeners when an event arrives, not when they bind, so a
 * listener set after rows exist still takes effect.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.callback.ItemClickListener;
import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

public class ScanGoodsAdapter extends RecyclerView.Adapter<ScanGoodsAdapter.ScanGoodsHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodsNormal> mGoods;
    /**
     * Stays null until setItemClickListener is called; row taps are ignored while it is null.
     */
    private ItemSelectListener mItemClickListener;
    /**
     * Stays null until setBuyClickListener is called; buy-button touches are consumed but reported
     * to no one while it is null.
     */
    private ItemClickListener mBuyClickListener;

    public ScanGoodsAdapter(Context context, List<GoodsNormal> goods) {
        this.mContext = context;
        this.mGoods = goods;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanGoodsHolder holder, int position) {
        GoodsNormal goods = mGoods.get(position);
        ImageLoader.displayImage(mContext, goods.getImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImg);
        holder.mGoodsTitle.setText(goods.getProductName());
        float price = goods.getSellingPrice();
        // Whole prices drop the decimals and other prices keep two, so 12.0 shows as "¥12" and
        // 12.5 as "¥12.50".
        if (price % 1 == 0) {
            holder.mGoodsPrice.setText(String.format(Locale.getDefault(), "¥%.0f", price));
        } else {
            holder.mGoodsPrice.setText(String.format(Locale.getDefault(), "¥%.2f", price));
        }
    }

    @NonNull
    @Override
    public ScanGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply and RecyclerView attaches the
        // row.
        View view = mInflater.inflate(R.layout.item_goods_scan, parent, false);
        return new ScanGoodsHolder(view);
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    public void setItemClickListener(ItemSelectListener listener) {
        this.mItemClickListener = listener;
    }

    public void setBuyClickListener(ItemClickListener listener) {
        this.mBuyClickListener = listener;
    }

    class ScanGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;
        @BindView(R.id.tv_goods_title)
        TextView mGoodsTitle;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPrice;

        public ScanGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and asks for the position at click time, so it
            // stays correct after the holder is rebound to another item.
            itemView.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }

        @OnTouch(R.id.tv_goods_buy_btn)
        public boolean onBuyClick(View v, MotionEvent event) {
            if (mBuyClickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                mBuyClickListener.onItemClick(v, getLayoutPosition());
            }
            return true;
        }
    }
}
