/*
 * Shows followed users or fans with avatar, name, fan count and a follow toggle, and passes toggle
 * taps and row taps out through two separate listeners. onBindViewHolder uses followType to pick
 * which status field means "following", then checks the toggle and labels it from buttonTexts. A
 * toggle tap does not change the data: the listener must update the entry and notify before the
 * label matches. setFollowType and setButtonTexts do not refresh rows, so call them before the
 * list is shown or follow them with a notify.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.FollowBean;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 关注/粉丝列表。关注类型 1 以 my_status 为关注状态，其他类型以 each_status；
 * 类型 3（我的关注）中的用户都已关注。按钮文字为 {已关注时的文字, 未关注时的文字}
 */
public class MsgFollowAdapter extends RecyclerView.Adapter<MsgFollowAdapter.FollowHolder> {

    private Context context;
    private List<FollowBean.DataBean> followList;
    /**
     * Defaults to 0, which reads each_status. Only 1 switches to my_status, and only 3 forces the
     * toggle on.
     */
    private int followType;
    /**
     * Index 0 is the followed text and index 1 the not-followed text, so a replacement array needs
     * at least two entries.
     */
    private String[] buttonTexts = {"已关注", "关注"};
    private OnFollowChangedListener followListener;
    private ItemClickListener itemClickListener;

    public MsgFollowAdapter(Context context, List<FollowBean.DataBean> followList) {
        this.context = context;
        this.followList = followList;
    }

    @NonNull
    @Override
    public FollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowHolder holder, int position) {
        FollowBean.DataBean follow = followList.get(position);
        ImageLoader.loadAvatar(context, follow.getHeadPortrait(), holder.mAvatarView);
        holder.mNameTv.setText(follow.getName());
        holder.mFansTv.setText(String.format(Locale.getDefault(), "粉丝 %d", follow.getFans()));
        int status = followType == 1 ? follow.getMy_status() : follow.getEach_status();
        // The checked state depends on both status and followType, but the label depends on status
        // alone. For example, with followType 3 and each_status 0 the toggle is checked but shows
        // buttonTexts[1]. With followType 1 and my_status 1 it is checked and shows
        // buttonTexts[0].
        holder.mFollowBtn.setChecked(status == 1 || followType == 3);
        holder.mFollowBtn.setText(status == 1 ? buttonTexts[0] : buttonTexts[1]);
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
    }

    public void setOnFollowChangedListener(OnFollowChangedListener listener) {
        this.followListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnFollowChangedListener {
        void onFollowChanged(CheckBox checkBox, boolean isChecked, int position);
    }

    class FollowHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarView;
        TextView mNameTv;
        TextView mFansTv;
        CheckBox mFollowBtn;

        FollowHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarView = (ImageView) itemView.findViewById(R.id.iv_follow_avatar);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_follow_name);
            mFansTv = (TextView) itemView.findViewById(R.id.tv_follow_fans);
            mFollowBtn = (CheckBox) itemView.findViewById(R.id.cb_follow_btn);
            mFollowBtn.setOnClickListener(v -> {
                if (followListener != null) {
                    // The checkbox has already toggled itself when the click arrives, so isChecked
                    // is the new state. The checkbox is passed along as well, which lets the
                    // listener set it back.
                    followListener.onFollowChanged(mFollowBtn, mFollowBtn.isChecked(), getLayoutPosition());
                }
            });
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Row taps are separate from toggle taps; both read their listener when the
                    // tap happens.
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
