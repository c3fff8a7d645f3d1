/*
 * Shows live-stream entries in a RecyclerView, each row with a cover image, a title and a status
 * line chosen from the entry's live state. onCreateViewHolder inflates a single row layout, and
 * the holder binds its views through ButterKnife and attaches a click handler. onBindViewHolder
 * then fills those views from the list entry at that position. A click goes to the listener given
 * to setOnItemClickListener, which is read only when the click happens.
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

/**
 * 商店小店直播列表
 */

public class StoreLiveListAdapter extends RecyclerView.Adapter<StoreLiveListAdapter.LiveListHolder> {

    private Context mContext;

    /**
     * This is the caller's list itself, not a copy, so a change to it needs the matching notify
     * call before the view shows it.
     */
    private List<LiveListData.ContentBean> mItems;

    private LayoutInflater mInflater;

    private ItemClickListener mItemClickListener;

    public StoreLiveListAdapter(Context context, List<LiveListData.ContentBean> items) {
        this.mContext = context;
        this.mItems = items;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        LiveListData.ContentBean contentBean = mItems.get(position);
        @NonNull String liveImg = contentBean.getCover();
        @NonNull String liveTitle = contentBean.getName();
        @NonNull String startTime = DateUtils.formatDateTime(contentBean.getStartDateEstimate());
        String liveState = contentBean.getLiveState();
        // the tag marks whether the live stream is currently running
        holder.itemView.setTag(false);
        // Setting the tag to false just above stops a recycled row that last showed a CONDUCT
        // entry from still reporting true. The null check comes first because a switch on a null
        // String throws NullPointerException. A null state and any unlisted state get the same
        // unknown-state label.
        if (liveState != null) {
            switch (liveState) {
                case "PREPARE":
                    // The label is the formatted estimated start time followed by a fixed suffix,
                    // formatted in the default locale.
                    @NonNull String preparedText = String.format(Locale.getDefault(), "%s开播", startTime);
                    holder.mLiveStatusTv.setText(preparedText);
                    break;
                case "CONDUCT":
                    holder.itemView.setTag(true);
                    holder.mLiveStatusTv.setText("直播中");
                    break;
                case "END":
                    holder.mLiveStatusTv.setText("直播结束");
                    break;
                case "INTERRUPT":
                    holder.mLiveStatusTv.setText("直播中断");
                    break;
                case "APPLY":
                    holder.mLiveStatusTv.setText("直播申请中");
                    break;
                default:
                    holder.mLiveStatusTv.setText("未知状态");
                    break;
            }
        } else {
            holder.mLiveStatusTv.setText("未知状态");
        }
        ImageLoader.loadImage(mContext, liveImg, ImageLoader.defaultImageOptions(), holder.mLiveImgView);
        holder.mLiveTitleTv.setText(liveTitle);

    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = mInflater.inflate(R.layout.item_store_live, parent, false);
        return new LiveListHolder(holderView);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class LiveListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_live_img)
        RoundedImageView mLiveImgView;
        @BindView(R.id.tv_live_status)
        TextView mLiveStatusTv;
        @BindView(R.id.tv_live_title)
        TextView mLiveTitleTv;

        public LiveListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler is attached once per holder, not on every bind, so the row position is
            // looked up when the click happens.
            itemView.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives the row's position in the current layout. While the
                // listener is null, clicks are ignored.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


}
