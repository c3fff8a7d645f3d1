/*
 * Shows the replies under a video comment in a RecyclerView and reports taps on reply or praise to
 * a ViewActionListener. onBindViewHolder fills each row from the CommentItemBean at its position.
 * It also stores the current praise state in the praise view's tag, and the holder reads that tag
 * back on a tap to ask for the opposite state. The shown code never changes the list or the praise
 * state itself, so any update after a tap is up to the listener and the caller.
 */
package cn.ixlevex.tea.adapter.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.callback.ViewActionListener;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoSubCommentAdapter extends RecyclerView.Adapter<VideoSubCommentAdapter.VideoSubCommentHolder> {
    private Context context;
    /**
     * Held by reference and indexed at both bind and click time, so changes to this list must be
     * matched by adapter notifications.
     */
    private List<CommentItemBean> items;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, taps on reply and praise do nothing.
     */
    private ViewActionListener listener;

    public VideoSubCommentAdapter(Context context, List<CommentItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VideoSubCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_video_comment_sub, parent, false);
        return new VideoSubCommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSubCommentHolder holder, int position) {
        CommentItemBean commentInfo = items.get(position);
        ImageLoader.loadImage(context, commentInfo.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(commentInfo.getName());
        holder.mContentTv.setText(commentInfo.getContent());
        holder.mPraiseTv.setText("" + commentInfo.getThumb());
        // Any is_thumb value other than 0 counts as praised. For example, 1 shows the checked icon
        // in the top drawable slot above the count, and 0 shows the normal icon.
        if (commentInfo.getIs_thumb() == 0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_comment_praise_normal);
            holder.mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_comment_praise_checked);
            holder.mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        // The tag holds the praised state as a Boolean that praise() negates. It is set on every
        // bind because holders are recycled between rows with different states.
        holder.mPraiseTv.setTag(commentInfo.getIs_thumb() != 0);
        holder.mTimeTv.setText(commentInfo.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ViewActionListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so its click handlers can read the adapter's items and listener
     * directly.
     */
    class VideoSubCommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_praise_count)
        TextView mPraiseTv;
        @BindView(R.id.tv_comment_content)
        TextView mContentTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_reply)
        TextView mReplyTv;

        public VideoSubCommentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_reply)
        public void reply() {
            if (listener != null) {
                // getLayoutPosition is the row's index as of the last layout pass, and it is used
                // here to look up the bean in items.
                int position = getLayoutPosition();
                CommentItemBean commentInfo = items.get(position);
                // Passes -1, the row position, the comment id and the author's name to the
                // listener.
                listener.onItemChanged(-1, position, commentInfo.getId(), commentInfo.getName());
            }
        }

        @OnClick(R.id.tv_praise_count)
        public void praise(View view) {
            if (listener != null) {
                int position = getLayoutPosition();
                CommentItemBean commentInfo = items.get(position);
                // Sends the requested new state, the opposite of the tag. A row tagged true
                // (already praised) reports false. The cast unboxes the Boolean that
                // onBindViewHolder stored.
                listener.onViewChecked(view, commentInfo.getId(), !(Boolean) view.getTag());
            }
        }
    }
}
