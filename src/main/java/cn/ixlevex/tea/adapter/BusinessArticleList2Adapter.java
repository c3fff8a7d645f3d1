package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.CommunityStoreArticleList;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 店铺主页的文章列表
 */
public class BusinessArticleList2Adapter extends RecyclerView.Adapter<BusinessArticleList2Adapter.ArticleHolder> {

    private Context context;
    private List<CommunityStoreArticleList.DataBean> articles;
    private ItemClickListener clickListener;

    public BusinessArticleList2Adapter(Context context, List<CommunityStoreArticleList.DataBean> articles) {
        this.context = context;
        this.articles = articles;
    }

    @NonNull
    @Override
    public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_business_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
        CommunityStoreArticleList.DataBean article = articles.get(position);
        ImageLoader.loadUrl(context, article.getFile(), holder.mArticleImg);
        holder.mTitleTv.setText(article.getTitle());
        holder.mCollectTv.setText(String.valueOf(article.getCollect()));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        ImageView mArticleImg;
        TextView mTitleTv;
        TextView mCollectTv;

        ArticleHolder(@NonNull View itemView) {
            super(itemView);
            mArticleImg = (ImageView) itemView.findViewById(R.id.iv_article_img);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_article_title);
            mCollectTv = (TextView) itemView.findViewById(R.id.tv_article_collect);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
