/*
 * Shows ArticleContentBean entries as cards with a cover, title, author avatar, name and collect
 * count, and supports an edit mode where cards are picked by checkbox. onCreateViewHolder inflates
 * a card, and the holder constructor binds its views and a click handler. onBindViewHolder fills
 * the card from items and restores its checkbox from the stored selection. A click opens the item
 * through the click listener, or in edit mode toggles the checkbox, whose handler editItem updates
 * the selection and reports it. setEditMode and clearSelection reset the selection and rebind
 * every card.
 */
package cn.ixlevex.tea.adapter.community;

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
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;
import app.callback.SelectionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CommunityItemAdapter extends RecyclerView.Adapter<CommunityItemAdapter.RecommendHolder> {

    private ItemSelectListener itemClickListener;
    private SelectionListener itemCheckListener;
    private List<ArticleContentBean> items;
    /**
     * Snapshot of checkedPositions that is handed to the selection listener. The same list object
     * is cleared and refilled on each change, so a listener that keeps it sees later contents.
     */
    private List<Integer> checkedItemList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Pixel height of the cover image for each adapter position, so a card keeps its first height
     * when it is bound again.
     */
    private SparseIntArray heightCache;

    /**
     * Per-position checked flag; editItem compares against it so that it acts only on a real
     * change.
     */
    private SparseBooleanArray checkedStates;
    /**
     * Selected positions. HashSet leaves iteration order unspecified, and that order becomes the
     * order of checkedItemList.
     */
    private Set<Integer> checkedPositions;

    private boolean isEdit;

    public CommunityItemAdapter(Context context, List<ArticleContentBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.checkedItemList = new ArrayList<>();
        this.checkedStates = new SparseBooleanArray();
        this.checkedPositions = new HashSet<>();
        this.heightCache = new SparseIntArray();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        holder.mEditBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A position with no stored state reads false. setChecked fires the listener, and
        // editItem's equality check keeps this restore from being reported as a new pick.
        holder.mEditBtn.setChecked(checkedStates.get(position));

        ArticleContentBean bean = items.get(position);
        ImageLoader.loadImage(context, bean.getFile(), ImageLoader.defaultOptions(), holder.mCommunityImg);

        ViewGroup.LayoutParams params = holder.mCommunityImg.getLayoutParams();
        // The value -1 marks a position that has no cached height yet.
        int tempHeight = heightCache.get(position, -1);
        if (tempHeight == -1) {
            Random random = new Random();
            // r1 falls in 50..99 and r2 in 0..49. Even positions therefore get 219..268 dp and odd
            // positions 169..218 dp; for example, position 4 with nextInt returning 10 gets 169+60
            // = 229 dp, which is then converted to pixels.
            int r1 = 50 + random.nextInt(50);
            int r2 = random.nextInt(50);
            if (position % 2 == 0) {
                tempHeight = DensityUtils.dpToPx(context, 169.0F) + DensityUtils.dpToPx(context, r1);
            } else {
                tempHeight = DensityUtils.dpToPx(context, 169.0F) + DensityUtils.dpToPx(context, r2);
            }
            heightCache.put(position, tempHeight);
        }
        params.height = tempHeight;
        holder.mCommunityImg.setLayoutParams(params);
        holder.mCommunityImg.requestLayout();

        holder.mCommunityTitleTv.setText(bean.getTitle());
        ImageLoader.loadImage(context, bean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mUserAvatar);
        holder.mUsernameTv.setText(bean.getName());
        // Appending "" converts the collect value to its text form.
        holder.mCountTv.setText(bean.getCollect() + "");
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_community_adapter, parent, false);
        return new RecommendHolder(view);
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
            // isEdit is read at click time, so setEditMode changes what a click does without
            // rebuilding the holders.
            itemView.setOnClickListener(v -> {
                if (isEdit) {
                    // 编辑模式下点击整个条目即切换编辑按钮的选中状态
                    mEditBtn.setChecked(!mEditBtn.isChecked());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(itemView, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Runs for every checked change, whether it comes from a tap, from a row click in edit
         * mode or from setChecked during a bind. Outside edit mode it records nothing.
         */
        @OnCheckedChanged(R.id.cb_community_edit)
        public void editItem(CompoundButton checkBox, boolean isChecked) {
            if (isEdit) {
                // 仅在编辑模式下且选中状态确实改变时才响应
                Integer pos = getLayoutPosition();
                if (checkedStates.get(pos) != isChecked) {
                    // The flag and the set change together, and then the list is rebuilt from the
                    // set; for example, checking 3 and then 1 yields a list holding 1 and 3 in
                    // HashSet order.
                    checkedStates.put(pos, isChecked);
                    if (isChecked) {
                        checkedPositions.add(pos);
                        checkedItemList.clear();
                        checkedItemList.addAll(checkedPositions);
                    } else {
                        checkedPositions.remove(pos);
                        checkedItemList.clear();
                        checkedItemList.addAll(checkedPositions);
                    }
                    if (itemCheckListener != null) {
                        itemCheckListener.onSelectionChanged(itemView, pos, isChecked, checkedItemList);
                    }
                }
            }
        }
    }

    /**
     * 设置编辑模式
     *
     * @param editMode 是否为编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Entering edit mode starts from an empty selection. Leaving it keeps the stored states,
        // which are only hidden because the checkboxes become GONE.
        isEdit = editMode;
        if (isEdit) {
            checkedStates.clear();
            checkedItemList.clear();
            checkedPositions.clear();
        }
        // Rebinds every card so checkbox visibility and checked state match the mode.
        notifyDataSetChanged();
    }

    /**
     * 设置CheckBox状态改变监听器
     *
     * @param itemCheckListener 选中状态改变监听器
     */
    public void setOnItemCheckListener(SelectionListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener item点击监听器
     */
    public void setOnItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 清空所有已选择的item
     */
    public void clearSelection() {
        checkedStates.clear();
        checkedItemList.clear();
        checkedPositions.clear();
        notifyDataSetChanged();
        // Reports the cleared selection with a null view and position -1, since no single row
        // changed; the list passed is empty.
        if (itemCheckListener != null) {
            itemCheckListener.onSelectionChanged(null, -1, false, checkedItemList);
        }
    }
}
