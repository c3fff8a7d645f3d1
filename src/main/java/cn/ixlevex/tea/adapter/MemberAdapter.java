/*
 * Shows members as rows of avatar, name, join date and amount spent, and reports row taps.
 * onBindViewHolder reads the member at the bound position from the caller's list and fills the
 * four views, which each holder looks up once. The date and avatar go through the app's DateUtils
 * and ImageLoader helpers. Taps reach the listener from setOnItemClickListener with the row's
 * layout position, read when the tap happens.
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
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 会员列表：头像、名字、加入时间、消费金额
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    private Context context;
    private List<AgentMemberList.ContentBean> members;
    private ItemClickListener listener;

    public MemberAdapter(Context context, List<AgentMemberList.ContentBean> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        AgentMemberList.ContentBean member = members.get(position);
        ImageLoader.loadAvatar(context, member.getHeadPortrait(), holder.mAvatarView);
        holder.mNameTv.setText(member.getName());
        // Every view is set on each bind because holders are reused for other rows; a skipped view
        // would keep the previous member's value.
        holder.mTimeTv.setText(DateUtils.formatDate(member.getCreateTime()));
        // Rounds to two decimals using the device locale, so an amount of 12.5 shows as "消费
        // ¥12.50". A locale with a comma decimal mark would show "消费 ¥12,50".
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "消费 ¥%.2f", member.getMoney()));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarView;
        TextView mNameTv;
        TextView mTimeTv;
        TextView mMoneyTv;

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarView = (ImageView) itemView.findViewById(R.id.iv_member_avatar);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_member_name);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_member_time);
            mMoneyTv = (TextView) itemView.findViewById(R.id.tv_member_money);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Checked when the tap happens, so a listener set later still applies; with
                    // none set the tap is ignored.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
