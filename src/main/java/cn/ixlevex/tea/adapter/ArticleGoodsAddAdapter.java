/*
 * Lists the goods added to an article, one item_article_goods row per PayGoods entry, with each
 * row's content drawn by a GoodsItemView. onBindViewHolder passes the image, trademark, title,
 * price and agent price of the entry at that position to the view's setters. The caller's list is
 * used as given, so changes to it need a notify call. A long press on a row is reported through
 * the listener set with setOnItemLongClickListener.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.view.GoodsItemView;

import java.util.List;

/**
 * 文章中添加的商品适配器
 */
public class ArticleGoodsAddAdapter extends RecyclerView.Adapter<ArticleGoodsAddAdapter.ArticleGoodsAddHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PayGoods> mGoods;
    private OnItemLongClickListener mLongClickListener;

    public ArticleGoodsAddAdapter(Context context, List<PayGoods> goods){
        mContext = context;
        mGoods = goods;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ArticleGoodsAddHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_article_goods,parent,false);
        return new ArticleGoodsAddHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleGoodsAddHolder holder, int position) {
        PayGoods goods = mGoods.get(position);

        holder.mGoodsView.setGoodsImage(goods.getImage());
        holder.mGoodsView.setGoodsTrademark(goods.getTrademark());
        holder.mGoodsView.setGoodsTitle(goods.getTitle());
        holder.mGoodsView.setGoodsPrice(goods.getPrice());
        holder.mGoodsView.setGoodsAgentPrice(goods.getAgentPrice());
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    class ArticleGoodsAddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.giv_goods_item)
        GoodsItemView mGoodsView;

        public ArticleGoodsAddHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read when the long press happens, so a listener set after the
            // rows exist still takes effect.
            itemView.setOnLongClickListener(v -> onViewLongClick(v));
        }

        private boolean onViewLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onLongClick(v,getLayoutPosition());
            }
            // Returning false reports the long press as not consumed, whether or not a listener
            // ran.
            return false;
        }
    }

    /**
     * Callback that receives the pressed row view and its layout position.
     */
    public interface OnItemLongClickListener {
        void onLongClick(View view, int position);
    }
}
