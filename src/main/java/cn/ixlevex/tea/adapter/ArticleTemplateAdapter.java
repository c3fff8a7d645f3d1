/*
 * Lists article templates, one item_article_template row per ArticleTemplateList.DataBean, each
 * showing the template's name. Each row is inflated and its views are bound through ButterKnife in
 * the holder, then onBindViewHolder sets the name for that position. Tapping a row passes the row
 * view and its layout position to the listener from setOnItemClickListener, if one has been set by
 * then.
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

import cn.ixlevex.tea.R;
import ui.callback.ItemClickListener;
import cn.ixlevex.tea.bean.community.ArticleTemplateList;

import java.util.List;

/**
 * 文章模板适配器
 */
public class ArticleTemplateAdapter extends RecyclerView.Adapter<ArticleTemplateAdapter.ArticleTemplateHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so the caller must notify the adapter after changing it, since
     * getItemCount and binding read it directly.
     */
    private List<ArticleTemplateList.DataBean> mTemplates;
    private ItemClickListener mItemClickListener;

    public ArticleTemplateAdapter(Context context, List<ArticleTemplateList.DataBean> templates){
        mContext = context;
        mTemplates = templates;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ArticleTemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_article_template,parent,false);
        return new ArticleTemplateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleTemplateHolder holder, int position) {
        ArticleTemplateList.DataBean bean = mTemplates.get(position);
        holder.mNameTv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return mTemplates.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    class ArticleTemplateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_template_name)
        TextView mNameTv;

        public ArticleTemplateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onViewClick(itemView, v));
        }

        private void onViewClick(View itemView, View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition reflects the last layout pass, which may trail the data while
                // updates are pending.
                mItemClickListener.onItemClick(itemView,getLayoutPosition());
            }
        }
    }
}
