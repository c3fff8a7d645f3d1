/*
 * Shows a picker strip of comment attachments where each item's type decides its look. Type 2 is
 * the add button, with a fixed icon and no delete badge. Type 3 is a video with a marker, and any
 * other type loads its path as an image. Taps reach the single listener with the tapped view,
 * whose tag names the action: 1 for the row, which is sent only for the add item, and 2 for the
 * delete badge.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CommentImgBean;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 评论图片/视频选择列表。类型 2 为“添加”按钮，3 为视频，4 为图片。
 * 回调的 view 的 tag：1 表示点了“添加”，2 表示点了删除
 */
public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.CommentImgHolder> {

    private Context context;
    private List<CommentImgBean> images;
    private ItemClickListener listener;

    public CommentImgAdapter(Context context, List<CommentImgBean> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public CommentImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentImgHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentImgHolder holder, int position) {
        CommentImgBean bean = images.get(position);
        int type = bean.getType();
        if (type == 2) {
            holder.mImageView.setImageResource(R.mipmap.ic_comment_img_add);
        } else {
            ImageLoader.loadUrl(context, bean.getPath(), holder.mImageView);
        }
        // Both visibilities are set on every bind because a holder can be recycled between add,
        // video and image items.
        holder.mDeleteBtn.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        holder.mVideoTag.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class CommentImgHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView mDeleteBtn;
        ImageView mVideoTag;

        CommentImgHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_comment_img);
            mDeleteBtn = (ImageView) itemView.findViewById(R.id.iv_comment_img_delete);
            mVideoTag = (ImageView) itemView.findViewById(R.id.iv_comment_video_tag);
            // Tags are set once per holder and stay fixed; the listener reads them to tell add
            // from delete.
            itemView.setTag(1);
            mDeleteBtn.setTag(2);
            itemView.setOnClickListener(v -> {
                // Row taps on media items are ignored and only the add item forwards, so tag 1
                // always means add.
                if (images.get(getLayoutPosition()).getType() == 2) {
                    onClick(v);
                }
            });
            // The delete badge is hidden on the add item, so tag 2 only arrives for media items.
            mDeleteBtn.setOnClickListener(this::onClick);
        }

        private void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
