/*
 * Shows the goods linked to an article in a RecyclerView, one item_goods_view row per
 * RelateGoodsBean. onCreateViewHolder inflates a row, and its holder binds the row's views through
 * ButterKnife. onBindViewHolder then fills the image, name, price, weight and share count from the
 * bean at that position. The list passed in is kept by reference, so the caller must notify the
 * adapter after changing it. A tap on a row reaches the listener set through
 * setOnItemClickListener, which is read at tap time.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import ui.callback.ItemClickListener;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/**
 * 文章关联商品适配器
 */
public class ArticleGoodsAdapter extends RecyclerView.Adapter<ArticleGoodsAdapter.ArticleGoodsHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> mGoods;
    private ItemClickListener mItemClickListener;

    public ArticleGoodsAdapter(Context context, List<RecommendInfoBean.DataBean.RelateGoodsBean> goods){
        mContext = context;
        mGoods = goods;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ArticleGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_goods_view,parent,false);
        return new ArticleGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleGoodsHolder holder, int position) {
        RecommendInfoBean.DataBean.RelateGoodsBean bean = mGoods.get(position);
        ImageLoader.load(mContext,bean.getImgUrl(),ImageLoader.goodsImageOptions(),holder.mGoodsImg);
        holder.mGoodsTitleTv.setText(bean.getProductName());

        // 整数价格不显示小数
        float price = bean.getSellingPrice();
        // A float remainder of 0 means a whole number, so 128.0 shows as 售价:¥128 and 12.5 shows as
        // 售价:¥12.50. The default locale may change the decimal separator.
        if (price % 1 == 0) {
            holder.mPriceTv.setText(String.format(Locale.getDefault(),"售价:¥%.0f",price));
        } else {
            holder.mPriceTv.setText(String.format(Locale.getDefault(),"售价:¥%.2f",price));
        }
        holder.mAgentPriceTv.setVisibility(View.GONE);

        String weight = bean.getWeight();
        // Weight is shown only if it passes StringUtils.isNotEmpty and is not the text null in any
        // letter case or padding. For example, 250 shows as 克重:250g. Both branches set visibility
        // because a recycled row keeps its earlier state.
        if (StringUtils.isNotEmpty(weight) && !"null".equals(weight.trim().toLowerCase())) {
            holder.mGoodsAttrTv.setVisibility(View.VISIBLE);
            holder.mGoodsAttrTv.setText(String.format(Locale.getDefault(),"克重:%sg",weight));
        } else {
            holder.mGoodsAttrTv.setVisibility(View.GONE);
        }

        // %d needs getShare to return an integral type; any other type makes String.format throw.
        holder.mGoodsShareTv.setText(String.format(Locale.getDefault(),"分享:%d次",bean.getShare()));
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    class ArticleGoodsHolder extends RecyclerView.ViewHolder {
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

        public ArticleGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set on the whole row, so the row view is what reaches onViewClick.
            itemView.setOnClickListener(v -> onViewClick(itemView, v));
        }

        private void onViewClick(View itemView, View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives the position from the last layout pass, which can differ
                // from the data index while updates are pending.
                mItemClickListener.onItemClick(itemView,getLayoutPosition());
            }
        }
    }
}
