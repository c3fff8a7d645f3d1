/*
 * Shows half-width relationship cards, each pairing the signed-in user with one partner, or an
 * invite slot when the list entry is null. onCreateViewHolder inflates a card and sizes it from
 * the screen width. onBindViewHolder reads the list entry and the current user, then fills in some
 * parts of the card and hides others. Taps on the invite button go from the holder to the listener
 * set through setListener, together with the card's layout position. The list is held by
 * reference, so callers that change it must notify the adapter themselves.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.ScreenUtils;

public class RelationshipUserAdapter extends RecyclerView.Adapter<RelationshipUserAdapter.RelationshipUserHolder> {

    private Context context;
    private List<RelationshipChatUser> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public RelationshipUserAdapter(Context context, List<RelationshipChatUser> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipUserHolder holder, int position) {
        RelationshipChatUser chatUser = items.get(position);
        // UserUtil.getCurrentUser must return a user here. Its avatar is loaded for every card,
        // including invite slots.
        UserInfo currentUser = UserUtil.getCurrentUser();
        ImageLoader.display(context, currentUser.getAvatar(), ImageLoader.avatarOptions(), holder.mAvatarMineView);
        // A null entry marks an empty slot. Both branches set the visibility of the details layout
        // and the invite button, because a recycled holder keeps whatever the previous binding
        // left.
        if (chatUser != null) {
            holder.mRelationshipLayout.setVisibility(View.VISIBLE);
            holder.mInviteBtn.setVisibility(View.GONE);
            ImageLoader.display(context, chatUser.getAvatar(), ImageLoader.avatarOptions(), holder.mAvatarUserView);
            holder.mNicknameMineTv.setText(currentUser.getNickname());
            holder.mNicknameUserTv.setText(chatUser.getNickname());
            holder.mRelationshipTipTv.setText(chatUser.getTip());
            // Only the size of the day count is used, so a timestamp on either side of now gives
            // the same text. For example, -3 and 3 both show 3 days.
            int days = DateUtils.daysFromNow(new Date(chatUser.getTimestamp()));
            int abs = Math.abs(days);
            if (abs != 0) {
                holder.mTimeTv.setText(String.format(Locale.getDefault(), "锁定 %d 天了", abs));
            } else {
                // Less than a day: show hours, at least 1
                long diffMill = System.currentTimeMillis() - chatUser.getTimestamp();
                // Integer division truncates the result. 5,400,000 ms (90 minutes) gives 1 hour,
                // and 19,800,000 ms (5.5 hours) gives 5.
                long hours = diffMill / (60 * 60 * 1000);
                // Under one hour the division yields 0, which is shown as 1 so the text never
                // reads zero hours.
                hours = hours == 0 ? 1 : hours;
                holder.mTimeTv.setText(String.format(Locale.getDefault(), "锁定 %d 小时了", hours));
            }
        } else {
            ImageLoader.display(context, "", ImageLoader.avatarOptions(), holder.mAvatarUserView);
            holder.mRelationshipLayout.setVisibility(View.GONE);
            holder.mInviteBtn.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RelationshipUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_relationship_user, parent, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Width is element 0 of the screen size, minus 30 dp, then halved. For example, 1080 px
        // with 30 dp converting to 90 px gives (1080 - 90) / 2 = 495 px. The params are not null
        // here because inflate was given the parent.
        lp.width = (ScreenUtils.getScreenSize(context)[0] - DensityUtils.dipToPx(context, 30.0F)) / 2;
        itemView.setLayoutParams(lp);
        return new RelationshipUserHolder(itemView);
    }

    /**
     * The listener may be set or replaced at any time, because click reads it when the tap
     * happens.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner, non-static class so that click can reach the adapter's listener field.
     */
    class RelationshipUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_avatar_mine)
        RoundedImageView mAvatarMineView;
        @BindView(R.id.riv_avatar_user)
        RoundedImageView mAvatarUserView;
        @BindView(R.id.tv_relationship)
        TextView mRelationshipTipTv;
        @BindView(R.id.tv_nickname_mine)
        TextView mNicknameMineTv;
        @BindView(R.id.tv_nickname_user)
        TextView mNicknameUserTv;
        @BindView(R.id.tv_relationship_time)
        TextView mTimeTv;
        @BindView(R.id.tv_relationship_invite_btn)
        TextView mInviteBtn;
        @BindView(R.id.ll_relationship)
        LinearLayout mRelationshipLayout;

        public RelationshipUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_relationship_invite_btn)
        public void click(View view) {
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
