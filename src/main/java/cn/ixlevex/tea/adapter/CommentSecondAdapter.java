/*
 * Shows the replies under a comment as a list, one item_comment_second row each, and fills each
 * row through DiscussAdapter.bindComment so replies and top-level comments are filled the same
 * way. The praise toggle and the reply action are wired once per holder and forwarded to the
 * listeners held in the fields. Because the lambdas read those fields at tap time, a listener set
 * after the rows exist is still used, and with no listener set, taps do nothing.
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
import app.callback.RecordChangeListener;

import java.util.List;

/**
 * 二级评论（回复）列表
 */
public class CommentSecondAdapter extends RecyclerView.Adapter<CommentSecondAdapter.SecondHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and read again at tap time, so any change to it has to be
     * followed by a notify call to keep positions matched.
     */
    private List<CommentItemBean> comments;
    private DiscussActionListener praiseListener;
    private RecordChangeListener replyListener;

    public CommentSecondAdapter(Context context, List<CommentItemBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public SecondHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecondHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_second, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SecondHolder holder, int position) {
        DiscussAdapter.bindComment(holder.mDiscussView, comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * 回调参数：条目、点赞前的点赞数、是否点赞、回复的 id
     */
    public void setOnPraiseListener(DiscussActionListener listener) {
        this.praiseListener = listener;
    }

    /**
     * 回调参数：回复的位置、回复的 id、回复者名字、回复的位置
     */
    public void setOnReplyListener(RecordChangeListener listener) {
        this.replyListener = listener;
    }

    class SecondHolder extends RecyclerView.ViewHolder {
        DiscusItemView mDiscussView;

        SecondHolder(@NonNull View itemView) {
            super(itemView);
            mDiscussView = (DiscusItemView) itemView.findViewById(R.id.div_comment_second);
            // The reply id is looked up from the bean at the holder's current layout position when
            // the toggle fires, so a recycled holder reports the reply it shows now.
            mDiscussView.setOnPraiseCheckedChangeListener((count, checked) -> {
                if (praiseListener != null) {
                    praiseListener.onDiscussAction(mDiscussView, count, checked, comments.get(getLayoutPosition()).getId());
                }
            });
            mDiscussView.setReplyListener(() -> {
                if (replyListener != null) {
                    // The same layout position is passed as both the first and the last argument,
                    // next to the bean's id and name.
                    int position = getLayoutPosition();
                    CommentItemBean bean = comments.get(position);
                    replyListener.onRecordChanged(position, bean.getId(), bean.getName(), position);
                }
            });
        }
    }
}
