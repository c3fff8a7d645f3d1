/*
 * Shows records that each carry a target's avatar and name, a creation time string, content, and a
 * sent and a received amount. The row layout is chosen from the type given to the constructor, so
 * every row in one adapter uses the same layout and the same holder class. Binding reads the
 * record at the given position and writes each amount with no decimals when it is whole and with
 * two decimals otherwise.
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

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.relationship.RelationshipMsg;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RelationshipMsgAdapter extends RecyclerView.Adapter<RelationshipMsgAdapter.RelationshipHolder> {

    private List<RelationshipMsg.DataBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept apart from onCreateViewHolder's parameter of the same name, which is always 0 here
     * because getItemViewType is not overridden.
     */
    private int viewType;

    public RelationshipMsgAdapter(Context context, List<RelationshipMsg.DataBean> data, int viewType) {
        this.context = context;
        this.data = data;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RelationshipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout depends on the type passed to the constructor, not on the item
        switch (this.viewType) {
            case 2:
                view = inflater.inflate(R.layout.item_relationship_msg_user_full, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_relationship_msg_mine_simple, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_relationship_msg_user_simple, parent, false);
                break;
            // Any type other than 2, 3 or 4, including 0 and 1, falls through to the full mine
            // layout.
            default:
                view = inflater.inflate(R.layout.item_relationship_msg_mine_full, parent, false);
        }
        return new RelationshipHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipHolder holder, int position) {
        RelationshipMsg.DataBean dataBean = data.get(position);
        ImageLoader.loadImage(context, dataBean.getTarget_head(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(dataBean.getTarget_name());
        // The creation time is shown exactly as the record supplies it, with no parsing.
        holder.mTimeTv.setText(dataBean.getCreated_at());
        float sendAmmout = dataBean.getSend_amount();
        // x % 1 is the fractional part, so 5.0 prints as "+ 5" and 2.5 as "+ 2.50" before the
        // suffix; 2.999 is not whole and prints "+ 3.00" after rounding.
        if (sendAmmout % 1 == 0) {
            holder.mCoinSendTv.setText(String.format(Locale.getDefault(),"+ %.0f个积分", sendAmmout));
        } else {
            holder.mCoinSendTv.setText(String.format(Locale.getDefault(),"+ %.2f个积分", sendAmmout));
        }

        float recvAmount = dataBean.getRecv_amount();
        // The received amount follows the same rule on its own, so the two lines can differ in
        // decimals within one row.
        if (recvAmount % 1 == 0) {
            holder.mCoinReceiveTv.setText(String.format(Locale.getDefault(),"+ %.0f个积分", recvAmount));
        } else {
            holder.mCoinReceiveTv.setText(String.format(Locale.getDefault(),"+ %.2f个积分", recvAmount));
        }

        holder.mContentTv.setText(dataBean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RelationshipHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_nickname) TextView mUsernameTv;
        @BindView(R.id.riv_avatar) RoundedImageView mAvatarView;
        @BindView(R.id.tv_content) TextView mContentTv;
        @BindView(R.id.tv_time) TextView mTimeTv;
        @BindView(R.id.tv_coin_receive) TextView mCoinReceiveTv;
        @BindView(R.id.tv_coin_send) TextView mCoinSendTv;

        public RelationshipHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
