/*
 * Feeds a RecyclerView with live-stream entries from a list the caller owns, and fills each row
 * from a ContentBean. A row shows the cover, title, ID, a status line chosen by the live state, a
 * viewer count, a preview or replay tip, and the host's name and avatar. Position 1 alone gets the
 * alternate layout, through getItemViewType and onCreateViewHolder. Row clicks reach the listener
 * given to setOnItemClickListener, together with the clicked view and its layout position. The
 * row's tag is a Boolean that is true only for the CONDUCT state. The list is used as passed in,
 * not copied.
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
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import ui.callback.ItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 直播列表 适配器
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveListHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LiveListData.ContentBean> beans;
    private ItemClickListener listener;

    public LiveListAdapter(Context context, List<LiveListData.ContentBean> beans) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType 1 comes only from getItemViewType, for position 1. Every other position uses
        // the default layout.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_live2, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_live, parent, false);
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
        // The count stays 0 when the entry has no statistics object.
        int visitors = 0;
        if (statistics != null) {
            visitors = statistics.getNumberVisitors();
        }
        LiveListData.ContentBean.UsersBean users = bean.getUsers();
        String liveState = bean.getLiveState();
        // The estimated start date is turned into milliseconds and then re-formatted as month,
        // day, hour and minute. The result is shown only in the PREPARE case.
        long startDateEstimate = DateUtils.dateToMillis(bean.getStartDateEstimate());
        String s = DateUtils.millisToDate(startDateEstimate, "MM月dd日HH时mm分");
        ImageLoader.load(
                context,
                cover,
                ImageLoader.defaultImageOptions(),
                holder.mLiveImgView
        );
        // Holders are recycled, so every bind first resets the shared state: count and tip hidden,
        // row clickable, tag false. This keeps one entry's state from showing on the next.
        holder.mLiveCountTv.setVisibility(View.GONE);
        holder.mLiveTipView.setVisibility(View.GONE);
        holder.itemView.setClickable(true);
        holder.itemView.setTag(false);
        if (liveState != null) {
            switch (liveState) {
                // 直播申请
                case "APPLY":
                    holder.mLiveStatusTv.setText("直播申请中");
                    break;
                // 直播进行中
                case "CONDUCT":
                    // Only a live entry sets the tag to true.
                    holder.itemView.setTag(true);
                    holder.mLiveStatusTv.setText("直播中");
                    holder.mLiveCountTv.setVisibility(View.VISIBLE);
                    // For example, 25 visitors gives "25人观看".
                    holder.mLiveCountTv.setText(
                            String.format(Locale.getDefault(), "%d人观看", visitors));
                    break;
                // 直播预告
                case "PREPARE":
                    // mTipText restores the tip text from the layout. The END case overwrites this
                    // same view with "回放", and the holder may be reused.
                    holder.mLiveTipView.setText(holder.mTipText);
                    holder.mLiveTipView.setVisibility(View.VISIBLE);
                    holder.mLiveStatusTv.setText(
                            String.format(Locale.getDefault(), "%s开播", s));
                    break;
                // 直播中断
                case "INTERRUPT":
                    holder.mLiveStatusTv.setText("直播中断");
                    break;
                // 直播结束
                case "END":
                    holder.mLiveStatusTv.setText("直播结束");
                    holder.mLiveTipView.setText("回放");
                    holder.mLiveTipView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // A null state also makes the row not clickable, so the click listener is not
            // triggered for it.
            holder.mLiveStatusTv.setText("未知状态");
            holder.itemView.setClickable(false);
        }
        // For example, id 42 shows "ID:42".
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", id));
        holder.mLiveTitleTv.setText(name);

        // Name and avatar come from users.userInfo. When users or its user info is null, a default name is shown
        // and an empty URL is passed in place of the avatar.
        if (users != null) {
            LiveListData.ContentBean.UsersBean.UserInfoBean userInfo = users.getUserInfo();
            if (userInfo != null) {
                String userName = userInfo.getName();
                String headPortrait = userInfo.getHeadPortrait();
                holder.mLiveUsernameTv.setText(userName);
                ImageLoader.load(
                        context,
                        headPortrait,
                        ImageLoader.avatarOptions(),
                        holder.mAvatarView
                );
            } else {
                holder.mLiveUsernameTv.setText("未知用户");
                ImageLoader.load(
                        context,
                        "",
                        ImageLoader.avatarOptions(),
                        holder.mAvatarView
                );
            }
        } else {
            holder.mLiveUsernameTv.setText("未知用户");
            ImageLoader.load(
                    context,
                    "",
                    ImageLoader.avatarOptions(),
                    holder.mAvatarView
            );
        }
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
        // Only position 1 returns 1. All other positions return the base class's default type,
        // which is 0.
        if (position == 1) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    class LiveListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_live_img)
        RoundedImageView mLiveImgView;
        @BindView(R.id.tv_live_status)
        TextView mLiveStatusTv;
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
        @BindView(R.id.tv_live_preview_tip)
        TextView mLiveTipView;
        /**
         * The tip text as inflated from the layout, captured before any bind changes the view.
         */
        CharSequence mTipText;

        public LiveListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTipText = mLiveTipView.getText();
            // The adapter's listener field is read at click time, so a listener set after the
            // holders exist still receives clicks.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
