/*
 * Shows a list of red-packet income records in a RecyclerView, one item_red_history row per entry.
 * onCreateViewHolder inflates a row and lets ButterKnife fill the holder's view fields, and
 * onBindViewHolder copies the record at that position into them. The adapter keeps the caller's
 * list reference rather than a copy, so later changes to that list appear only after the caller
 * notifies the adapter.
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
import cn.ixlevex.tea.bean.RedRecord;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RedRecordAdapter extends RecyclerView.Adapter<RedRecordAdapter.RedHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RedRecord.DataBean> mRecords;

    public RedRecordAdapter(Context context, List<RedRecord.DataBean> records) {
        this.mContext = context;
        this.mRecords = records;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RedHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, so it indexes the same list
        // whose size getItemCount reports.
        RedRecord.DataBean record = mRecords.get(position);
        ImageLoader.displayImage(mContext, record.getHead_img(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(record.getName());
        // The tip text is the same fixed string for every row, whatever the record holds.
        holder.mTipTv.setText("下载注册成功");
        // The amount is inserted as text after a plus sign, so an amount of 5.00 shows as "+
        // ¥5.00" in whatever form getAmount returns it.
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "+ ¥%s", record.getAmount()));
        holder.mTimeTv.setText(record.getCreated_at());
    }

    @NonNull
    @Override
    public RedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params while leaving it to
        // RecyclerView to attach the row.
        View view = mInflater.inflate(R.layout.item_red_history, parent, false);
        return new RedHolder(view);
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    /**
     * The fields are filled by RedRecordAdapter$RedHolder_ViewBinding during bind, so they are set
     * from the end of the constructor until unbind.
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
