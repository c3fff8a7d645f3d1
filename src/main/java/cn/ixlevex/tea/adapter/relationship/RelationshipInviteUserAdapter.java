/*
 * Shows a list of users to invite; each row has the user's avatar and name and, when the user has
 * a target, that target's avatar and name. Each row view is inflated when its holder is created,
 * and ButterKnife fills the holder's view fields at that point. onBindViewHolder then fills those
 * views from the list entry at the bound position. A tap on a row's invite button goes to the
 * listener registered through setOnItemClickListener, together with the row's layout position, and
 * is dropped if no listener is set.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.relationship.RelationshipInviteUser;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RelationshipInviteUserAdapter extends RecyclerView.Adapter<RelationshipInviteUserAdapter.RelationshipInviteUserHolder> {

    /**
     * The list passed in is stored as is, so getItemCount and binding read the caller's list
     * directly, and the caller must notify the adapter after changing it.
     */
    private List<RelationshipInviteUser.DataBean> data;
    private Context context;
    private LayoutInflater inflater;

    public RelationshipInviteUserAdapter(Context context, List<RelationshipInviteUser.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RelationshipInviteUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_relationshio_invite_user, parent, false);
        return new RelationshipInviteUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipInviteUserHolder holder, int position) {
        RelationshipInviteUser.DataBean dataBean = data.get(position);
        ImageLoader.loadImage(context, dataBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mNicknameTv.setText(dataBean.getName());
        RelationshipInviteUser.DataBean.TargetBean target = dataBean.getTarget();
        // Holders are recycled, so both branches set the tip text and the sub views' visibility;
        // without the VISIBLE calls below, a row that once showed a null target would keep its sub
        // views hidden.
        if (target == null) {
            holder.mTipTv.setText("他还未锁定任何人");
            holder.mSubAvatarView.setVisibility(View.GONE);
            holder.mSubNicknameTv.setVisibility(View.GONE);
        } else {
            holder.mSubAvatarView.setVisibility(View.VISIBLE);
            holder.mSubNicknameTv.setVisibility(View.VISIBLE);
            holder.mTipTv.setText("他已锁定");
            ImageLoader.loadImage(context, target.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mSubAvatarView);
            holder.mSubNicknameTv.setText(target.getName());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RelationshipInviteUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_avatar) RoundedImageView mAvatarView;
        @BindView(R.id.tv_nickname) TextView mNicknameTv;
        @BindView(R.id.tv_tip) TextView mTipTv;
        @BindView(R.id.riv_sub_avatar) RoundedImageView mSubAvatarView;
        @BindView(R.id.tv_sub_nickname) TextView mSubNicknameTv;

        public RelationshipInviteUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_invite_btn)
        public void inviteClick(View view) {
            // getLayoutPosition is the position from the last layout pass; with a null listener
            // the click is ignored.
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(InviteItemClickListener listener) {
        this.listener = listener;
    }

    private InviteItemClickListener listener;

    public interface InviteItemClickListener {
        void onItemClick(View view, int position);
    }

}
