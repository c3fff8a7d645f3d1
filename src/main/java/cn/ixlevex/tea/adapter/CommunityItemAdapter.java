/*
 * Fills a RecyclerView from a list of ArticleFollowBean.DataBean, one row per element, with an
 * image, a title, an avatar, a name and a collect count. The first time a position is bound, its
 * image gets a random height, which is stored in heightCache and reused on later binds, so a row
 * keeps its size when scrolled back into view. In edit mode each row shows a check box and a row
 * click toggles it. editItem then keeps checkedStates, selectedPositionSet and selectedPositions
 * in step and reports each change to the checked-change listener. setEditMode and clearSelection
 * reset the selection and rebind every row.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.listener.ItemCheckedChangeListener;
import cn.ixlevex.tea.listener.ItemClickListener;
import cn.ixlevex.tea.bean.ArticleFollowBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CommunityItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArticleFollowBean.DataBean> items;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private ItemCheckedChangeListener itemCheckedChangeListener;
    /**
     * Holds the same positions as selectedPositionSet and is refilled from it after every change.
     * This same list object is passed to the checked-change listener, so the listener sees any
     * later changes through it.
     */
    private List<Integer> selectedPositions;//存储选中item的位置
    private boolean editMode;//是否处于编辑状态
    //存储全部Item的checked状态
    private SparseBooleanArray checkedStates;
    //存储选中Item的位置
    private Set<Integer> selectedPositionSet;

    //缓存每个位置Item的高度，保证同一位置高度不变
    private SparseIntArray heightCache;

    public CommunityItemAdapter(Context context, List<ArticleFollowBean.DataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedPositions = new ArrayList<>();
        this.checkedStates = new SparseBooleanArray();
        this.selectedPositionSet = new HashSet<>();
        this.heightCache = new SparseIntArray();
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_community_adapter, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendHolder viewHolder = (RecommendHolder) holder;
        viewHolder.mEditBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Setting the box fires editItem through its listener. Because the value comes from
        // checkedStates, the equality check in editItem turns this into a no-op. Positions with no
        // entry read as false.
        viewHolder.mEditBtn.setChecked(checkedStates.get(position));
        ArticleFollowBean.DataBean item = items.get(position);

        ImageLoader.load(context, item.getFile(), ImageLoader.defaultOptions(), viewHolder.mCommunityImg);


        //对高度进行缓存，首次绑定时随机生成
        ViewGroup.LayoutParams contentLayoutParams = viewHolder.mCommunityImg.getLayoutParams();

        // A value of -1 means no height has been chosen for this position yet.
        int height = heightCache.get(position, -1);

        if (height == -1) {
            Random random = new Random();
            // evenRandom falls in 50..99 and oddRandom in 0..49, so even positions get taller
            // images. For example, position 4 with evenRandom 70 gets dp2px(169) + dp2px(70),
            // while position 5 can add at most dp2px(49). Both values are drawn on each miss, but
            // only one is used.
            int evenRandom = random.nextInt(50) + 50;
            int oddRandom = random.nextInt(50);
            if (position % 2 == 0) {
                height = DensityUtils.dp2px(context, 169) + DensityUtils.dp2px(context, evenRandom);
            } else {
                height = DensityUtils.dp2px(context, 169) + DensityUtils.dp2px(context, oddRandom);
            }
            heightCache.put(position, height);
        }

        // The height is set on every bind, because a recycled holder still has the height of the
        // position it showed before.
        contentLayoutParams.height = height;
        viewHolder.mCommunityImg.setLayoutParams(contentLayoutParams);
        viewHolder.mCommunityImg.requestLayout();

        viewHolder.mCommunityTitleTv.setText(item.getTitle());
        ImageLoader.load(context, item.getHeadPortrait(), ImageLoader.avatarOptions(), viewHolder.mUserAvatar);
        viewHolder.mUsernameTv.setText(item.getName());
        // Concatenating with "" turns the count into text. An int passed straight to setText would
        // be treated as a string resource id.
        viewHolder.mCountTv.setText(item.getCollect() + "");
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_community_edit)
        CheckBox mEditBtn;
        @BindView(R.id.iv_community)
        ImageView mCommunityImg;
        @BindView(R.id.tv_community_name)
        TextView mCommunityTitleTv;
        @BindView(R.id.single_item_name_image)
        RoundedImageView mUserAvatar;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_community_count)
        TextView mCountTv;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row takes clicks, and onRowClick checks editMode at the moment of the
            // click.
            itemView.setOnClickListener(view -> onRowClick(itemView, view));
        }

        private void onRowClick(View itemView, View view) {
            if (editMode) {
                //编辑模式下，点击Item切换该Item的选中状态，同时触发回调
                mEditBtn.setChecked(!mEditBtn.isChecked());
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getLayoutPosition());
            }
        }

        @OnCheckedChanged(R.id.cb_community_edit)
        public void editItem(CompoundButton button, boolean isChecked) {
            if (editMode) {
                // The position is read at event time and is used as the key for both checkedStates
                // and the selection set.
                Integer position = getLayoutPosition();
                //当前CheckBox的状态
                boolean b = checkedStates.get(position);
                // This check also skips the events fired when onBindViewHolder restores a box to
                // its stored state.
                if (b == isChecked) return; //如果状态没变化，不做任何操作

                checkedStates.put(position, isChecked);
                //更新选中位置的Set，并同步到List
                if (isChecked) {
                    selectedPositionSet.add(position);
                    // The list is refilled from the set, so it never holds duplicates. Its order
                    // follows HashSet iteration, not the order of clicks.
                    selectedPositions.clear();
                    selectedPositions.addAll(selectedPositionSet);
                } else {
                    selectedPositionSet.remove(position);
                    selectedPositions.clear();
                    selectedPositions.addAll(selectedPositionSet);
                }

                //触发Item选中状态改变回调
                if (itemCheckedChangeListener != null)
                    itemCheckedChangeListener.onItemCheckedChange(itemView, position, isChecked, selectedPositions);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemCheckedChangeListener(ItemCheckedChangeListener itemCheckedChangeListener) {
        this.itemCheckedChangeListener = itemCheckedChangeListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode keeps the old selection; only entering edit mode clears it. The rebind
        // then shows or hides every check box.
        if (editMode) {//进入编辑模式，清空上一次操作缓存数据
            checkedStates.clear();
            selectedPositions.clear();
            selectedPositionSet.clear();
        }
        notifyDataSetChanged();
    }

    //清空缓存数据
    public void clearSelection() {
        checkedStates.clear();
        selectedPositions.clear();
        selectedPositionSet.clear();
        // Rebinding all rows unchecks every visible box, and editItem ignores those events because
        // each box now matches the cleared state.
        notifyDataSetChanged();
        //触发Item选中状态改变回调
        if (itemCheckedChangeListener != null)
            itemCheckedChangeListener.onItemCheckedChange(null, -1, false, selectedPositions);
    }
}
