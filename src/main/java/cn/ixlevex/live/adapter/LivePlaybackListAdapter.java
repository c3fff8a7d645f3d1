/*
 * Binds a list of favourited broadcast records into RecyclerView rows. For each row it shows the
 * cover, title, ID, view count and host from the item's broadcastRecord. Clicks report the row
 * position to an optional ItemClickListener. The adapter keeps the caller's list by reference, so
 * a change to that list shows only after the caller calls a notify method.
 */
package cn.ixlevex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.live.bean.LiveCollectionList;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 收藏的直播回放列表，每项取其直播记录显示封面、标题、观看人数和主播
 */
public class LivePlaybackListAdapter extends RecyclerView.Adapter<LivePlaybackListAdapter.PlaybackHolder> {

    private Context context;
    /**
     * The caller's list is used directly; every item must have a non-null broadcastRecord, because
     * onBindViewHolder reads its fields without a null check.
     */
    private List<LiveCollectionList.ContentBean> list;
    /**
     * Read when a click happens, not when a row is created, so setting it after rows exist still
     * works.
     */
    private ItemClickListener listener;

    public LivePlaybackListAdapter(Context context, List<LiveCollectionList.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PlaybackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaybackHolder(LayoutInflater.from(context).inflate(R.layout.item_live_playback, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaybackHolder holder, int position) {
        LiveCollectionList.ContentBean.BroadcastRecordBean record = list.get(position).getBroadcastRecord();
        ImageLoader.loadUrl(context, record.getCover(), holder.mLiveImgView);
        holder.mLiveTitleTv.setText(record.getName());
        // For example, id 42 is shown as "ID:42".
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", record.getId()));
        LiveCollectionList.ContentBean.StatisticsBean statistics = record.getStatistics();
        // Missing statistics show as a count of 0, not as an error.
        int userCount = statistics == null ? 0 : statistics.getNumberVisitors();
        holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人已观看", userCount));
        LiveCollectionList.ContentBean.BroadcastRecordBean.UsersBean users = record.getUsers();
        // A null users or a null userInfo both lead to the blank-host branch.
        LiveCollectionList.ContentBean.UserInfoBean userInfo = users == null ? null : users.getUserInfo();
        if (userInfo != null) {
            holder.mLiveUsernameTv.setText(userInfo.getName());
            ImageLoader.loadAvatar(context, userInfo.getHeadPortrait(), holder.mAvatarView);
        } else {
            holder.mLiveUsernameTv.setText("");
            holder.mAvatarView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class PlaybackHolder extends RecyclerView.ViewHolder {
        RoundedImageView mLiveImgView;
        TextView mLiveIdTv;
        TextView mLiveCountTv;
        TextView mLiveTitleTv;
        TextView mLiveUsernameTv;
        RoundedImageView mAvatarView;

        PlaybackHolder(@NonNull View itemView) {
            super(itemView);
            mLiveImgView = (RoundedImageView) itemView.findViewById(R.id.riv_live_img);
            mLiveIdTv = (TextView) itemView.findViewById(R.id.tv_live_id);
            mLiveCountTv = (TextView) itemView.findViewById(R.id.tv_live_user_count);
            mLiveTitleTv = (TextView) itemView.findViewById(R.id.tv_live_title);
            mLiveUsernameTv = (TextView) itemView.findViewById(R.id.tv_live_username);
            mAvatarView = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getLayoutPosition is read at click time, so it gives the row's current
                    // position even after the list has shifted.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
