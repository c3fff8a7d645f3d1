/*
 * Lists the comments on an article, one row per comment. Each row shows the commenter's name
 * followed by a full-width colon, with the comment text below. Rows are inflated from the comment
 * item layout and filled by position from the list given to the constructor. The row count is the
 * size of that list.
 */
package cn.ixlevex.tea.adapter.community;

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
import cn.ixlevex.tea.bean.community.ArticleContentBean;

import java.util.List;
import java.util.Locale;

public class ArticleCommentAdapter extends RecyclerView.Adapter<ArticleCommentAdapter.ArticleCommentHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ArticleContentBean.CommentsBean> comments;

    public ArticleCommentAdapter(Context context, List<ArticleContentBean.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCommentHolder holder, int position) {
        ArticleContentBean.CommentsBean bean = comments.get(position);
        String name = bean.getName();
        // Names longer than 10 characters are cut to their first 10 and given an ellipsis. For
        // example, a 12-character name shows as its first 10 characters plus "…", while a name of
        // exactly 10 characters stays whole.
        name = name.length() > 10 ? name.substring(0, 10) + "…" : name;
        // The default locale has no effect on the output, because the pattern holds only a %s for
        // a string.
        holder.mCommentNameTv.setText(String.format(Locale.getDefault(), "%s：", name));
        holder.mCommentContentTv.setText(bean.getContent());
    }

    @NonNull
    @Override
    public ArticleCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new ArticleCommentHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ArticleCommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_name)
        TextView mCommentNameTv;

        @BindView(R.id.tv_comment_content)
        TextView mCommentContentTv;

        public ArticleCommentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
