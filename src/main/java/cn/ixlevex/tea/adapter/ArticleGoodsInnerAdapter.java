/*
 * Lists the goods embedded in an article, one item_article_goods_inner row per GoodsBean. The
 * holder binds its views through ButterKnife when it is created. onBindViewHolder loads the image,
 * puts the product name in the trademark view and the product content in the title view, then
 * formats the price. Taps go to the listener set with setOnItemClickListener, which is checked at
 * tap time.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import ui.callback.ItemClickListener;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * 文章内商品适配器
 */
public class ArticleGoodsInnerAdapter extends RecyclerView.Adapter<ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecommendInfoBean.DataBean.GoodsBean> mGoods;
    private ItemClickListener mItemClickListener;

    public ArticleGoodsInnerAdapter(Context context, List<RecommendInfoBean.DataBean.GoodsBean> goods){
        mContext = context;
        mGoods = goods;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ArticleGoodsInnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_article_goods_inner,parent,false);
        return new ArticleGoodsInnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleGoodsInnerHolder holder, int position) {
        RecommendInfoBean.DataBean.GoodsBean bean = mGoods.get(position);

        ImageLoader.load(mContext,bean.getImgUrl(),ImageLoader.goodsImageOptions(),holder.mGoodsImgView);
        // The name goes to the trademark view and the content goes to the title view; swapping
        // these changes what the row's title line shows.
        holder.mGoodsTrademarkTv.setText(bean.getProductName());
        holder.mGoodsTitleTv.setText(bean.getProductContent());

        // 整数价格不显示小数
        float price = bean.getSellingPrice();
        // Whole prices drop the decimals, so 58.0 shows as 售价:¥58 and 58.5 shows as 售价:¥58.50. The
        // separator comes from the default locale.
        if (price % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(),"售价:¥%.0f",price));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(),"售价:¥%.2f",price));
        }
        // Hidden on every bind, so a recycled row never shows an agent price.
        holder.mGoodsAgentPriceTv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    class ArticleGoodsInnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_community_goods_img)
        ImageView mGoodsImgView;
        @BindView(R.id.tv_community_goods_trademark)
        TextView mGoodsTrademarkTv;
        @BindView(R.id.tv_community_goods_title)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_community_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_community_goods_agent_price)
        TextView mGoodsAgentPriceTv;

        public ArticleGoodsInnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached to the row itself, so the v passed on is the row view.
            itemView.setOnClickListener(v -> onViewClick(v));
        }

        private void onViewClick(View v) {
            if (mItemClickListener != null) {
                // The position comes from the last layout pass and may lag behind the data while
                // changes are pending.
                mItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }
}
