/*
 * Lists the current user's own live streams in a RecyclerView. Each row shows the cover, title,
 * ID, viewer count, and a duration computed from the start and end dates. The host name and avatar
 * always come from the current user, not from the entry. Position 1 alone uses the alternate
 * playback layout. Row clicks reach the listener given to setOnItemClickListener, together with
 * the view and its layout position.
 */
package cn.ixlevex.live.adapter;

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
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 我的直播 适配器
 */
public class LivePersonalListAdapter extends RecyclerView.Adapter<LivePersonalListAdapter.LiveListHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LiveListData.ContentBean> beans;
    private ItemClickListener listener;

    public LivePersonalListAdapter(Context context, List<LiveListData.ContentBean> beans) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType 1 is returned only for position 1, by getItemViewType.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_live_playback2, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_live_playback, parent, false);
        }
        return new LiveListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        LiveListData.ContentBean bean = beans.get(position);
        String cover = bean.getCover();
        String name = bean.getName();
        int id = bean.getId();
        LiveListData.ContentBean.StatisticsBean statistics = bean.getStatistics();
        int visitors = 0;
        if (statistics != null) {
            visitors = statistics.getNumberVisitors();
        }
        // Statistics may be null, and then the count shows 0. For example, 12 visitors gives
        // "12人已观看".
        holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人已观看", visitors));
        bean.getUsers();
        long startTime = DateUtils.dateToMillis(bean.getStartDate());
        long endTime = DateUtils.dateToMillis(bean.getEndDate());
        // Whole minutes, truncated toward zero. For example, start 10:00:00 and end 10:45:30
        // differ by 2,730,000 ms, which is 2730 s and then 45 minutes. The value is negative if
        // the end is earlier than the start.
        long value = (endTime - startTime) / 1000 / 60;
        holder.mLiveTimeTv.setText(String.format(Locale.getDefault(), "时长: %d分钟", value));
        ImageLoader.load(
                context,
                cover,
                ImageLoader.defaultImageOptions(),
                holder.mLiveImgView
        );
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", id));
        holder.mLiveTitleTv.setText(name);
        // Every row shows the same name and avatar, read from the current user on each bind.
        holder.mLiveUsernameTv.setText(UserUtil.getCurrentUser().getUsername());
        ImageLoader.load(
                context,
                UserUtil.getCurrentUser().getAvatar(),
                ImageLoader.avatarOptions(),
                holder.mAvatarView
        );
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 returns 1. Other positions get the base class's default, 0.
        if (position == 1) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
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
            ButterKnife.bind(this, itemView);
            // The listener is looked up at click time, so it may be set after the holders are
            // created.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
