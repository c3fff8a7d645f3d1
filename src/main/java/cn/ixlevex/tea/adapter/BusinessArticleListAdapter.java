/*
 * Lists articles with an image, a title and a collect count, and forwards row taps to an optional
 * listener. The list is typed as any subtype of CollectArticle, so callers can pass lists of more
 * specific article classes without copying. The adapter only reads from that list.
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

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CollectArticle;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 文章列表：商家文章详情页中该商家的全部文章，店铺主页的文章列表
 */
public class BusinessArticleListAdapter extends RecyclerView.Adapter<BusinessArticleListAdapter.ArticleHolder> {

    private Context context;
    /**
     * The wildcard type lets nothing but null be added through this reference, matching the
     * adapter's read-only use.
     */
    private List<? extends CollectArticle> articles;
    private ItemClickListener clickListener;

    public BusinessArticleListAdapter(Context context, List<? extends CollectArticle> articles) {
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
        CollectArticle article = articles.get(position);
        // The image is loaded from the article's file URL into the recycled view each bind, so a
        // reused row never keeps an old picture unless the load fails.
        ImageLoader.loadUrl(context, article.getFile(), holder.mArticleImg);
        holder.mTitleTv.setText(article.getTitle());
        // Converted to text first; an int handed straight to setText would be read as a resource
        // id.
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
            // clickListener is read at tap time, so setting it after rows are bound still works;
            // with none set, taps do nothing.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
