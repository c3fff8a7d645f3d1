/*
 * Shows comment notifications: each row holds the commenter's avatar and name, the comment text,
 * its time and the title of the article. onBindViewHolder takes the entry at the position and
 * hands its five values to MsgHolder.bind, which fills the views. MsgHolder is static and depends
 * only on its item view, so the like-notification list can build and fill it with the same item
 * layout. Rows have no click handling.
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
import cn.ixlevex.tea.bean.CommentMsgBean;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 评论通知列表：评论者、评论内容、时间和被评论的文章
 */
public class MsgDiscussAdapter extends RecyclerView.Adapter<MsgDiscussAdapter.MsgHolder> {

    private Context context;
    private List<CommentMsgBean.DataBean> messages;

    public MsgDiscussAdapter(Context context, List<CommentMsgBean.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        CommentMsgBean.DataBean message = messages.get(position);
        // The time string is shown exactly as received, with no date formatting.
        holder.bind(message.getHeadPortrait(), message.getName(), message.getContent(), message.getCreated_at(), message.getTitle());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 通知条目，点赞通知与评论通知共用
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor and reused on every bind.
         */
        ImageView mAvatarView;
        TextView mNameTv;
        TextView mContentTv;
        TextView mTimeTv;
        TextView mTitleTv;

        MsgHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarView = (ImageView) itemView.findViewById(R.id.iv_msg_avatar);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_msg_name);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_msg_content);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_msg_time);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_msg_title);
        }

        /**
         * Sets all five views on every call, so a reused holder never keeps the previous row's
         * text. The avatar load uses the item view's own context because a static holder has no
         * adapter context.
         */
        void bind(String avatar, String name, String content, String time, String title) {
            ImageLoader.loadAvatar(itemView.getContext(), avatar, mAvatarView);
            mNameTv.setText(name);
            mContentTv.setText(content);
            mTimeTv.setText(time);
            mTitleTv.setText(title);
        }
    }
}
