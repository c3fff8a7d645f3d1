/*
 * Shows video comments with like count, time and a nested list of replies that can be folded. Each
 * holder owns a sub-comment adapter over its own list, which bindSubComments refills on every
 * bind. expandedPositions records folded rows so that binding and expendReply agree. Praise and
 * reply taps, and events from the sub-comment adapter, all go to the one listener set through
 * setReplyListener, tagged with the outer comment's position.
 */
package cn.ixlevex.tea.adapter.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.callback.ViewActionListener;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.VideoCommentHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentItemBean> dataList;
    /**
     * Holds the positions whose replies are folded; any position not in the list shows its replies
     * open.
     */
    private List<Integer> expandedPositions; // 子评论列表处于收起状态的评论位置

    public VideoCommentAdapter(Context context, List<CommentItemBean> data) {
        this.context = context;
        this.dataList = data;
        inflater = LayoutInflater.from(context);
        expandedPositions = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCommentHolder holder, int position) {
        CommentItemBean data = dataList.get(position);
        ImageLoader.loadAvatar(context, data.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(data.getName());
        holder.mContentTv.setText(data.getContent());
        holder.mPraiseTv.setText("" + data.getThumb());
        // The tag stores the current like state as a Boolean, which praise negates to request the
        // opposite state.
        if (data.getIs_thumb() == 0) { // 0. 未点赞 1. 点赞
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_comment_praise_normal);
            holder.mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.mPraiseTv.setTag(false);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_comment_praise_checked);
            holder.mPraiseTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.mPraiseTv.setTag(true);
        }
        holder.mTimeTv.setText(data.getCreated_at());
        // Rows without replies hide both the list and the toggle. Rows with replies restore their
        // fold state from expandedPositions, with the arrow at 180 degrees when open and 0 when
        // folded.
        if (data.getChildren() != null && !data.getChildren().isEmpty()) {
            holder.mHideTipLayout.setVisibility(View.VISIBLE);
            if (expandedPositions.contains(position)) {
                holder.mSubCommentListView.setVisibility(View.GONE);
                holder.mHideTipView.setRotation(0);
                holder.mHideTipTv.setText("展开回复");
            } else {
                holder.mSubCommentListView.setVisibility(View.VISIBLE);
                holder.mHideTipView.setRotation(180);
                holder.mHideTipTv.setText("收起回复");
            }
            // The refill runs even while the row is folded, so unfolding later shows the current
            // replies without another bind.
            holder.bindSubComments(data.getChildren());
        } else {
            holder.mSubCommentListView.setVisibility(View.GONE);
            holder.mHideTipLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public VideoCommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_video_comment, viewGroup, false);
        return new VideoCommentHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * This listener is shared by every holder and by each sub adapter's forwarding callback; while
     * it is null, all praise and reply taps are ignored.
     */
    private ViewActionListener replyListener;

    public void setReplyListener(ViewActionListener listener) {
        this.replyListener = listener;
    }


    class VideoCommentHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.rv_sub_comment)
        RecyclerView mSubCommentListView;
        @BindView(R.id.ll_hide_tip)
        LinearLayout mHideTipLayout;
        @BindView(R.id.tv_hide_tip)
        TextView mHideTipTv;
        @BindView(R.id.iv_hide_tip)
        ImageView mHideTipView;

        private VideoSubCommentAdapter subAdapter;
        private List<CommentItemBean> subComments;

        /**
         * ButterKnife must bind first so the list view is set, and subComments must exist before
         * initSubList, which hands that list to the sub adapter.
         */
        public VideoCommentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            subComments = new ArrayList<>();
            initSubList();
        }

        private void initSubList() {
            // Nested scrolling is turned off so the reply list does not scroll on its own inside
            // the outer list. The 14 dp spacing is converted to pixels for the item decoration.
            mSubCommentListView.setNestedScrollingEnabled(false);
            mSubCommentListView.setLayoutManager(new LinearLayoutManager(context));
            final int spacing = DensityUtils.dpToPx(context, 14);
            mSubCommentListView.addItemDecoration(new DefaultItemDecoration(0, spacing, spacing));
            subAdapter = new VideoSubCommentAdapter(context, subComments);
            mSubCommentListView.setAdapter(subAdapter);
            subAdapter.setListener(new ViewActionListener() {
                @Override
                public void onViewChecked(View view, int position, boolean checked) {
                    if (replyListener != null) replyListener.onViewChecked(view, position, checked);
                }

                @Override
                public void onItemChanged(int position, int subPosition, int commentId, String name) {
                    // 子评论的位置作为第二个参数，外层评论位置作为第一个参数
                    if (replyListener != null) replyListener.onItemChanged(getLayoutPosition(), position, commentId, name);
                }
            });
        }

        private void bindSubComments(List<CommentItemBean> data) {
            // The contents are replaced in place rather than swapping in a new list, because the
            // sub adapter was given this list instance.
            subComments.clear();
            subComments.addAll(data);
            subAdapter.notifyDataSetChanged();
        }

        /**
         * Toggles the views and records the collapsed state in expandedPositions, so a later bind
         * restores it from that list.
         */
        @OnClick(R.id.ll_hide_tip)
        public void expendReply() {
            int pos = getLayoutPosition();
            if (mSubCommentListView.getVisibility() == View.GONE) {
                mSubCommentListView.setVisibility(View.VISIBLE);
                mHideTipView.setRotation(180);
                mHideTipTv.setText("收起回复");
                // Integer.valueOf makes remove drop the matching value; remove(int) would instead
                // remove by index.
                expandedPositions.remove(Integer.valueOf(pos));
            } else {
                mSubCommentListView.setVisibility(View.GONE);
                mHideTipView.setRotation(0);
                mHideTipTv.setText("展开回复");
                // The contains check keeps each folded position in the list at most once.
                if (!expandedPositions.contains(pos)) expandedPositions.add(pos);
            }
        }

        /**
         * Passes the comment id in the listener's position argument and the negated tag as the
         * requested state. For example, a comment shown as not liked (tag false) sends true.
         */
        @OnClick(R.id.tv_praise_count)
        public void praise(View view) {
            if (replyListener != null) {
                int pos = getLayoutPosition();
                CommentItemBean comment = dataList.get(pos);
                replyListener.onViewChecked(view, comment.getId(), !(Boolean) view.getTag());
            }
        }

        @OnClick(R.id.tv_reply)
        public void reply() {
            if (replyListener != null) {
                int pos = getLayoutPosition();
                CommentItemBean comment = dataList.get(pos);
                replyListener.onItemChanged(pos, -1, comment.getId(), comment.getName());
            }
        }
    }

}
