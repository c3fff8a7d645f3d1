/*
 * Shows sub-users in a RecyclerView, one item_identity_user row each, with avatar, name, an
 * optional level nameplate and a purchase summary. Row taps go to an optional ItemSelectListener
 * with the tapped row's position.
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
import cn.ixlevex.tea.bean.SpecialtySubUser;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

/**
 * 身份页成员列表
 */
public class SubUserAdapter extends RecyclerView.Adapter<SubUserAdapter.SubUserHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SpecialtySubUser> mUsers;
    private ItemSelectListener mClickListener;

    public SubUserAdapter(Context context, List<SpecialtySubUser> users) {
        mContext = context;
        mUsers = users;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SubUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_identity_user, parent, false);
        return new SubUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubUserHolder holder, int position) {
        SpecialtySubUser user = mUsers.get(position);
        // The avatar loads with the loader's avatar options rather than the default image options.
        ImageLoader.loadUrlWithOptions(mContext, user.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mNicknameTv.setText(user.getName());
        List<SpecialtySubUser.BuysBean> buys = user.getBuys();
        SpecialtySubUser.LevelBean levelBean = user.getLevel();
        // Visibility is set in both branches because holders are recycled; without that, a row
        // with no level would keep the nameplate of an earlier user.
        if (levelBean == null) {
            holder.mNameplateTv.setVisibility(View.GONE);
        } else {
            holder.mNameplateTv.setVisibility(View.VISIBLE);
            String name = levelBean.getMembershipLevel().getName();
            holder.mNameplateTv.setText(name);
        }
        // A null or empty purchase list shows the fixed not-yet-bought text instead of a count of
        // zero.
        if (buys == null || buys.isEmpty()) {
            holder.mBuyCountTv.setText("尚未购买定制套餐商品");
        } else {
            // The count adds up item numbers rather than counting entries: purchases with numbers
            // 2 and 3 give 5.
            int count = 0;
            for (SpecialtySubUser.BuysBean item : buys) {
                count += item.getNumber();
            }
            holder.mBuyCountTv.setText(String.format(Locale.getDefault(), "已购买%d件定制套餐商品", count));
        }
    }

    /**
     * Can be set at any time, because the holder reads the field at click time; null makes taps do
     * nothing.
     */
    public void setClickListener(ItemSelectListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    class SubUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_user_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_identity_nickname)
        TextView mNicknameTv;
        @BindView(R.id.tv_identity_user_count)
        TextView mBuyCountTv;
        @BindView(R.id.tv_identity_nameplate)
        TextView mNameplateTv;

        public SubUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder gets one click listener. The position is looked up on every tap, so it
            // follows the row the recycled holder shows now.
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }

        private void onItemClick(View itemView, View v) {
            if (mClickListener != null) {
                mClickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
