/*
 * Shows red-packet withdrawal records in a RecyclerView, using the same item_red_history row as
 * the income list. Each row takes its avatar and name from the user that UserUtil.getCurrentUser
 * returns. Its tip, amount and time come from the record. As a result, every row shows the same
 * person, and only the record fields differ from row to row.
 */
package cn.ixlevex.tea.adapter;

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
import cn.ixlevex.tea.bean.RedWithdrawRecord;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RedWithdrawRecordAdapter extends RecyclerView.Adapter<RedWithdrawRecordAdapter.RedHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RedWithdrawRecord.DataBean> mRecords;

    public RedWithdrawRecordAdapter(Context context, List<RedWithdrawRecord.DataBean> records) {
        this.mContext = context;
        this.mRecords = records;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RedHolder holder, int position) {
        RedWithdrawRecord.DataBean record = mRecords.get(position);
        // The user is fetched again on every bind instead of being stored in the adapter, so each
        // row reflects whatever UserUtil returns when that row is bound.
        UserInfo userInfo = UserUtil.getCurrentUser();
        ImageLoader.displayImage(mContext, userInfo.getHeadImg(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(userInfo.getNickname());
        // Unlike the income list's fixed tip, this line shows the record's own info text.
        holder.mTipTv.setText(record.getInfo());
        // A minus sign marks money going out, so an amount of 20 shows as "- ¥20".
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "- ¥%s", record.getAmount()));
        holder.mTimeTv.setText(record.getCreated_at());
    }

    @NonNull
    @Override
    public RedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets the parent's layout params and RecyclerView
        // attaches it itself.
        View view = mInflater.inflate(R.layout.item_red_history, parent, false);
        return new RedHolder(view);
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    /**
     * The view fields are set by RedWithdrawRecordAdapter$RedHolder_ViewBinding when bind runs in
     * the constructor.
     */
    class RedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_red_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_red_tip)
        TextView mTipTv;
        @BindView(R.id.tv_red_time)
        TextView mTimeTv;
        @BindView(R.id.tv_red_money)
        TextView mMoneyTv;

        public RedHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
