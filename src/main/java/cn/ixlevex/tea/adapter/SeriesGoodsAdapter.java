/*
 * Lists the goods of a series in a RecyclerView, one item_goods_view row each, showing image,
 * name, selling price, an optional weight line and the share count. When ranking is enabled, the
 * first three positions get rank images from ic_no_1 to ic_no_3. Row taps go to an optional
 * ItemSelectListener along with the layout position. The agent-price view is always hidden, and
 * touches on the cb_edit CheckBox are consumed by addShoppingBag.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

public class SeriesGoodsAdapter extends RecyclerView.Adapter<SeriesGoodsAdapter.SeriesGoodsHolder> {
    //是否显示排行榜
    private boolean mRankingEnabled = false;
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemSelectListener mItemClickListener;
    private List<GoodsNormal> mGoods;

    /**
     * This constructor leaves mRankingEnabled false, so no rank images are shown.
     */
    public SeriesGoodsAdapter(Context context, List<GoodsNormal> goods) {
        this.mContext = context;
        this.mGoods = goods;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * There is no setter for ranking, so the mode chosen here holds for the adapter's whole life.
     */
    public SeriesGoodsAdapter(Context context, List<GoodsNormal> goods, boolean rankingEnabled) {
        this.mRankingEnabled = rankingEnabled;
        this.mContext = context;
        this.mGoods = goods;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesGoodsHolder holder, int position) {
        GoodsNormal normal = mGoods.get(position);
        ImageLoader.displayImage(mContext, normal.getImg(), ImageLoader.defaultImageOptions(), holder.mGoodsImg);
        holder.mGoodsTitleTv.setText(normal.getProductName());
        float price = normal.getSellingPrice();
        // A price with a fraction keeps two decimals and a whole price keeps none, so 9.9 shows
        // "售价:¥9.90" and 30.0 shows "售价:¥30".
        if (price % 1 != 0) {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        } else {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        }
        // This is hidden on every bind, so the agent price never appears, whatever the item holds.
        holder.mAgentPriceTv.setVisibility(View.GONE);
        String weight = normal.getWeight();
        // The weight line shows only when the weight passes StringUtils.isNotEmpty and is not the
        // word null in any letter case. For example, "250" shows "克重:250g", while " NULL " hides
        // the line. Both branches set visibility because holders are recycled and would otherwise
        // keep the previous item's state.
        if (StringUtils.isNotEmpty(weight) && !"null".equals(weight.trim().toLowerCase())) {
            holder.mGoodsAttrTv.setVisibility(View.VISIBLE);
            holder.mGoodsAttrTv.setText(String.format(Locale.getDefault(), "克重:%sg", weight));
        } else {
            holder.mGoodsAttrTv.setVisibility(View.GONE);
        }
        // The %d conversion needs getShare to return an integral value; a share of 3 shows
        // "分享:3次".
        holder.mGoodsShareTv.setText(String.format(Locale.getDefault(), "分享:%d次", normal.getShare()));
        if (mRankingEnabled) {
            // The rank depends only on adapter position, so whichever item sits first in the list
            // gets ic_no_1.
            switch (position) {
                case 0: {
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(mContext, R.mipmap.ic_no_1, holder.mRankingView);
                    break;
                }
                case 1: {
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(mContext, R.mipmap.ic_no_2, holder.mRankingView);
                    break;
                }
                case 2: {
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(mContext, R.mipmap.ic_no_3, holder.mRankingView);
                    break;
                }
                // Hiding the image here matters because a holder recycled from one of the top
                // three positions would otherwise keep its rank image.
                default: {
                    holder.mRankingView.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public SeriesGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply and RecyclerView attaches the
        // row.
        View view = mInflater.inflate(R.layout.item_goods_view, parent, false);
        return new SeriesGoodsHolder(view);
    }

    public void setItemClickListener(ItemSelectListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    class SeriesGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_goods_price)
        TextView mPriceTv;
        @BindView(R.id.cb_edit)
        CheckBox mEditBtn;
        @BindView(R.id.tv_goods_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_goods_share)
        TextView mGoodsShareTv;
        @BindView(R.id.iv_ranking)
        ImageView mRankingView;

        public SeriesGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, so the callback reports the item currently bound
            // to this holder.
            itemView.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }

        @OnTouch(R.id.cb_edit)
        public boolean addShoppingBag() {
            return true;
        }
    }
}
