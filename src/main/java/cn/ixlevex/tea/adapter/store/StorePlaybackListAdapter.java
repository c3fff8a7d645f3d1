/*
 * Shows live playback entries as rows with cover, duration, room id, viewer count, title, and host
 * name and avatar. The list given to the constructor supplies the rows, and getItemViewType picks
 * one of two row layouts by position. onBindViewHolder fills the holder's views from the entry at
 * that position. Row clicks go to an optional ItemClickListener with the row's layout position.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.live.bean.LiveListData;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

public class StorePlaybackListAdapter extends RecyclerView.Adapter<StorePlaybackListAdapter.LiveListHolder> {
    private Context context;
    /**
     * Kept by reference as passed in. Its size and contents at bind time decide what is shown, so
     * callers notify the adapter after changing it.
     */
    private List<LiveListData.ContentBean> list;
    private LayoutInflater inflater;
    /**
     * Optional. Until setListener is called, row clicks do nothing.
     */
    private ItemClickListener listener;

    public StorePlaybackListAdapter(Context context, List<LiveListData.ContentBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the second row, position 1, gets view type 1. Every other position gets the base
        // class default of 0, which onCreateViewHolder maps to item_live_playback.
        if (position == 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        LiveListData.ContentBean data = list.get(position);
        String imgUrl = data.getCover();
        String title = data.getName();
        int roomId = data.getId();
        LiveListData.ContentBean.StatisticsBean statisticsBean = data.getStatistics();
        // Stays 0 when the entry has no statistics, so the row then reads "0人已观看".
        int userCount = 0;
        if (statisticsBean != null) {
            userCount = statisticsBean.getNumberVisitors();
        }
        // 观看人数
        holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人已观看", userCount));
        LiveListData.ContentBean.UsersBean usersBean = data.getUsers();
        String username = "";
        String avatar = "";
        long startTime = DateUtils.parseToMillis(data.getStartDate());
        long endTime = DateUtils.parseToMillis(data.getEndDate());
        // Whole minutes, truncated. For example, a start of 10:00:00 and an end of 11:30:45 differ
        // by 5,445,000 ms, which is 5,445 s and then 90 minutes.
        long liveTime = (endTime - startTime) / 1000 / 60;
        holder.mLiveTimeTv.setText(String.format(Locale.getDefault(), "时长: %d分钟", liveTime));
        ImageLoader.loadImage(context, imgUrl, ImageLoader.defaultImageOptions(), holder.mLiveImgView);
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", roomId));
        holder.mLiveTitleTv.setText(title);
        // The name and avatar come from the users object's user info; without it they are cleared,
        // so a recycled row does not keep the previous host.
        if (usersBean != null) {
            LiveListData.ContentBean.UsersBean.UserInfoBean userInfoBean = usersBean.getUserInfo();
            if (userInfoBean != null) {
                username = userInfoBean.getName();
                avatar = userInfoBean.getHeadPortrait();
            }
        }
        holder.mLiveUsernameTv.setText(username);
        ImageLoader.loadImage(context, avatar, ImageLoader.avatarOptions(), holder.mAvatarView);
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 only comes from position 1, so at most one row uses item_live_playback2.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_live_playback2, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_live_playback, parent, false);
        }
        return new LiveListHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class LiveListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_live_img)
        RoundedImageView mLiveImgView;
        @BindView(R.id.tv_live_time)
        TextView mLiveTimeTv;
        @BindView(R.id.tv_live_id)
        TextView mLiveIdTv;
        @BindView(R.id.tv_live_user_count)
        TextView mLiveCountTv;
        @BindView(R.id.tv_live_title)
        TextView mLiveTitleTv;
        @BindView(R.id.tv_live_username)
        TextView mLiveUsernameTv;
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;

        public LiveListHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching generated binding class. This must
            // happen before onBindViewHolder reads the fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The listener field is read at click time, so a listener set after rows exist still
            // receives clicks.
            if (listener != null) {
                // getLayoutPosition is the position from the latest layout pass, which can lag the
                // adapter's data while changes are pending.
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
