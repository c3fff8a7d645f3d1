/*
 * Shows one row per chat message, with the sender's avatar and nickname, the message content, its
 * time as text, and a badge on the avatar when that user has unread messages. Each holder builds
 * its badge once at creation, and onBindViewHolder only shows or hides it, using the unread state
 * looked up by user id. A tap anywhere on a row goes to the ItemSelectListener set through
 * setOnItemClickListener, together with the row's layout position, if a listener is set.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RelationshipListAdapter extends RecyclerView.Adapter<RelationshipListAdapter.RelationshipListHolder> {

    private List<ChatMessage2> data;
    private Context context;
    private LayoutInflater inflater;

    public RelationshipListAdapter(Context context, List<ChatMessage2> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RelationshipListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_relationship_chat, parent, false);
        return new RelationshipListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipListHolder holder, int position) {
        ChatMessage2 message2 = data.get(position);
        // getUser must return non-null here and below, or binding throws a NullPointerException.
        ImageLoader.loadImage(context, message2.getUser().getAvatar(), ImageLoader.avatarOptions(), holder.mAvatarView);

        boolean hasUnread = RelationshipChatUserUtil.hasUnreadFor(message2.getUserId());
        // Both branches touch the badge because holders are recycled; -1 is passed rather than a
        // count, the same value initBadge sets.
        if (hasUnread) {
            holder.badgeView.setBadgeNumber(-1);
        } else {
            holder.badgeView.hide(false);
        }

        // The time is taken as milliseconds since the epoch and shown as year-month-day and
        // 24-hour time in the device's default zone and locale.
        long chatTime = message2.getTime();
        Date date = new Date(chatTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        holder.mTimeTv.setText(sdf.format(date));

        holder.mContentTv.setText(message2.getContent());
        holder.mUsernameTv.setText(message2.getUser().getNickname());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RelationshipListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar) RoundedImageView mAvatarView;
        @BindView(R.id.tv_username) TextView mUsernameTv;
        @BindView(R.id.tv_time) TextView mTimeTv;
        @BindView(R.id.tv_content) TextView mContentTv;

        private Badge badgeView;

        public RelationshipListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Must run after ButterKnife.bind, because the badge attaches to mAvatarView, which is
            // null until then.
            initBadge();
            itemView.setOnClickListener(view -> {
                dispatchClick(view);
            });
        }

        private void initBadge() {
            // Created once per holder and left hidden; onBindViewHolder decides for each row
            // whether it shows.
            badgeView = new QBadgeView(context).bindTarget(mAvatarView);
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeView.setBadgeNumber(-1);
            badgeView.setBadgePadding(3, true);
            badgeView.setGravityOffset(4, true);
            badgeView.setBadgeBackground(context.getResources().getDrawable(R.drawable.dot_gold));
            badgeView.hide(false);
        }

        private void dispatchClick(View view) {
            if (listener != null) {
                listener.onItemSelected(view, getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private ItemSelectListener listener;

}
