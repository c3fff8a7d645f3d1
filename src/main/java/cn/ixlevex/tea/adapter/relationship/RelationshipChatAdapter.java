/*
 * Binds a list of ChatMessage2 items to rows that each contain both a left and a right bubble, and
 * shows only one of them per row. Sender type 1 shows the right bubble with the current user's
 * avatar. Any other value shows the left bubble with the avatar of the message's attached user.
 * Each holder sets its click handlers once, when it is created. Those handlers read the adapter's
 * listener fields when a click happens, so a listener set after rows exist still takes effect.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.List;

/**
 * 关系聊天消息列表。发送者类型 1 为自己发送（右侧），其他为对方发送（左侧）；
 * 消息类型 2 为绑定邀请，显示绑定按钮
 */
public class RelationshipChatAdapter extends RecyclerView.Adapter<RelationshipChatAdapter.ChatHolder> {

    private Context context;
    /**
     * The caller's list is held by reference, not copied. getItemCount, onBindViewHolder and the
     * content click handler all index into this same list.
     */
    private List<ChatMessage2> messages;
    private View.OnClickListener bindClickListener;
    private OnItemClickListener itemClickListener;

    public RelationshipChatAdapter(Context context, List<ChatMessage2> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_relationship_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        ChatMessage2 message = messages.get(position);
        // Both halves are set on every bind because holders are recycled. A row last bound to the
        // other side would otherwise keep its old half visible.
        boolean mine = message.getSenderType() == 1;
        holder.mLeftLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.mRightLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            ImageLoader.loadAvatar(context, UserUtil.getCurrentUser().getAvatar(), holder.mRightAvatar);
            holder.mRightContentTv.setText(message.getContent());
        } else {
            RelationshipChatUser user = message.getUser();
            // A message with no user passes null to ImageLoader instead of dereferencing the
            // missing user.
            ImageLoader.loadAvatar(context, user == null ? null : user.getAvatar(), holder.mLeftAvatar);
            holder.mLeftContentTv.setText(message.getContent());
        }
        // Visibility is reset on every bind for the same recycling reason. For example, senderType
        // 2 with messageType 2 shows the button, but senderType 1 with messageType 2 hides it.
        holder.mBindBtn.setVisibility(!mine && message.getMessageType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setOnBindClickListener(View.OnClickListener listener) {
        this.bindClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChatMessage2 message);
    }

    class ChatHolder extends RecyclerView.ViewHolder {
        View mLeftLayout;
        View mRightLayout;
        ImageView mLeftAvatar;
        ImageView mRightAvatar;
        TextView mLeftContentTv;
        TextView mRightContentTv;
        TextView mBindBtn;

        ChatHolder(@NonNull View itemView) {
            super(itemView);
            mLeftLayout = itemView.findViewById(R.id.ll_chat_left);
            mRightLayout = itemView.findViewById(R.id.ll_chat_right);
            mLeftAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_avatar_left);
            mRightAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_avatar_right);
            mLeftContentTv = (TextView) itemView.findViewById(R.id.tv_chat_content_left);
            mRightContentTv = (TextView) itemView.findViewById(R.id.tv_chat_content_right);
            mBindBtn = (TextView) itemView.findViewById(R.id.tv_chat_bind_btn);
            // The bind listener receives only the clicked view, so no position or message reaches
            // it from here.
            mBindBtn.setOnClickListener(v -> {
                if (bindClickListener != null) {
                    bindClickListener.onClick(v);
                }
            });
            View.OnClickListener contentClick = v -> {
                if (itemClickListener != null) {
                    // The position is read from the holder at click time rather than captured at
                    // creation, because the same holder is later rebound to other rows.
                    int position = getLayoutPosition();
                    itemClickListener.onItemClick(v, position, messages.get(position));
                }
            };
            // The left and right content views share one handler, so a listener cannot tell the
            // two sides apart except through the message it receives.
            mLeftContentTv.setOnClickListener(contentClick);
            mRightContentTv.setOnClickListener(contentClick);
        }
    }
}
