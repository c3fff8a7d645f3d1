/*
 * Lists a post's comments, one item_discuss row each, and holds bindComment, the fill routine that
 * CommentSecondAdapter also uses for reply rows. A praise toggle in any row is forwarded with the
 * comment id looked up at the row's current layout position.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.view.DiscusItemView;

import app.callback.DiscussActionListener;

import java.util.List;

/**
 * 文章评论列表。点赞回调参数为：条目、点赞前的点赞数、是否点赞、评论 id
 */
public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.DiscussHolder> {

    private Context context;
    private List<CommentItemBean> comments;
    private DiscussActionListener praiseListener;

    public DiscussAdapter(Context context, List<CommentItemBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public DiscussHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscussHolder(LayoutInflater.from(context).inflate(R.layout.item_discuss, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussHolder holder, int position) {
        bindComment(holder.mDiscussView, comments.get(position));
    }

    /**
     * 一条评论填入评论条目，点赞状态强制设置，不触发回调
     */
    static void bindComment(DiscusItemView view, CommentItemBean bean) {
        view.setUserAvatar(bean.getHeadPortrait());
        view.setUserName(bean.getName());
        view.setDiscussContent(bean.getContent());
        view.setPraiseCount(bean.getThumb());
        view.setDiscussTime(bean.getCreated_at());
        // An is_thumb of 1 shows as praised; any other value, such as 0, shows as not praised.
        view.praiseChecked(bean.getIs_thumb() == 1, true);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * This setter and setOnPraiseClickListener write the same field, so whichever is called last
     * receives the praise events.
     */
    public void setOnPraiseListener(DiscussActionListener listener) {
        this.praiseListener = listener;
    }

    public void setOnPraiseClickListener(DiscussActionListener listener) {
        this.praiseListener = listener;
    }

    class DiscussHolder extends RecyclerView.ViewHolder {
        DiscusItemView mDiscussView;

        DiscussHolder(@NonNull View itemView) {
            super(itemView);
            mDiscussView = (DiscusItemView) itemView.findViewById(R.id.div_discuss);
            mDiscussView.setOnPraiseCheckedChangeListener((count, checked) -> {
                if (praiseListener != null) {
                    // The id is read when the toggle fires rather than at bind time, so it matches
                    // the item the recycled holder shows now.
                    int id = comments.get(getLayoutPosition()).getId();
                    praiseListener.onDiscussAction(mDiscussView, count, checked, id);
                }
            });
        }
    }
}
