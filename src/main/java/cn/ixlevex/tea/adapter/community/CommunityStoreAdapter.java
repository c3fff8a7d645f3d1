/*
 * Shows store items in a grid-like list where each image gets a random but stable height and, in
 * edit mode, a check box for multi-select. Binding reads the selection from checkedStates. The
 * holder's click and check handlers write checkedStates, checkedSet and checkedPositions and
 * report each change to the selection listener. Turning edit mode on, or calling clearSelection,
 * empties all three before the list is redrawn.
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
import cn.ixlevex.tea.bean.store.CommunityStoreList;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

import app.callback.ItemSelectListener;
import app.callback.SelectionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CommunityStoreAdapter extends RecyclerView.Adapter<CommunityStoreAdapter.RecommendHolder> {

    private boolean editMode;
    private Context context;
    private LayoutInflater inflater;
    private List<CommunityStoreList.DataBean> dataList;
    /**
     * This list is rebuilt from checkedSet on each toggle, so its order follows the set's
     * iteration rather than click order. The same list object goes to every listener call.
     */
    private List<Integer> checkedPositions;
    private SparseBooleanArray checkedStates;
    private Set<Integer> checkedSet;
    private SelectionListener selectChangeListener;
    /**
     * Maps a position to its image height in pixels, so a row that is bound again keeps the height
     * it first got.
     */
    private SparseIntArray itemHeights;
    private ItemSelectListener itemClickListener;

    public CommunityStoreAdapter(Context context, List<CommunityStoreList.DataBean> data) {
        this.context = context;
        this.dataList = data;
        inflater = LayoutInflater.from(context);
        checkedPositions = new ArrayList<>();
        checkedStates = new SparseBooleanArray();
        checkedSet = new HashSet<>();
        itemHeights = new SparseIntArray();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityStoreAdapter.RecommendHolder holder, int position) {
        holder.mEditBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Setting the box here fires editItem, which does nothing outside edit mode and otherwise
        // finds the stored state unchanged and reports nothing.
        holder.mEditBtn.setChecked(checkedStates.get(position));
        CommunityStoreList.DataBean data = dataList.get(position);
        ImageLoader.loadUrl(context, data.getLogo(), ImageLoader.defaultOptions(), holder.mCommunityImg);
        ViewGroup.LayoutParams params = holder.mCommunityImg.getLayoutParams();
        // 随机高度只生成一次，按位置缓存
        int height = itemHeights.get(position, -1);
        // Even positions add 50 to 99 dp to the 169 dp base and odd positions add 0 to 49 dp, so
        // neighbouring items stagger. For example, an even row with random1 = 70 gets the pixel
        // size of 239 dp.
        if (height == -1) {
            Random random = new Random();
            int random1 = random.nextInt(50) + 50;
            int random2 = random.nextInt(50);
            if (position%2 == 0) {
                height = DensityUtils.dpToPx(context, 169) + DensityUtils.dpToPx(context, random1);
            } else {
                height = DensityUtils.dpToPx(context, 169) + DensityUtils.dpToPx(context, random2);
            }
            itemHeights.put(position, height);
        }
        params.height = height;
        holder.mCommunityImg.setLayoutParams(params);
        holder.mCommunityImg.requestLayout();
        holder.mCommunityTitleTv.setText(data.getName());
    }

    @Override
    @NonNull
    public CommunityStoreAdapter.RecommendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_community_store, viewGroup, false);
        return new CommunityStoreAdapter.RecommendHolder(view);
    }

    /**
     * Turning edit mode on starts from an empty selection. Turning it off leaves the stored states
     * alone and only hides the boxes on the redraw.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            checkedStates.clear();
            checkedPositions.clear();
            checkedSet.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectChangeListener(SelectionListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears every selection and tells the listener with a null view, position -1 and false,
     * passing the now empty list.
     */
    public void clearSelection() {
        checkedStates.clear();
        checkedPositions.clear();
        checkedSet.clear();
        notifyDataSetChanged();
        if (selectChangeListener != null) {
            selectChangeListener.onSelectionChanged(null, -1, false, checkedPositions);
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_community_edit)
        CheckBox mEditBtn;
        @BindView(R.id.iv_community)
        ImageView mCommunityImg;
        @BindView(R.id.tv_community_name)
        TextView mCommunityTitleTv;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clicked -> onItemClick(itemView));
        }


        /**
         * In edit mode a tap on the row toggles the box, which in turn runs editItem through the
         * check listener. Otherwise the tap goes to the item listener with the row's layout
         * position.
         */
        private void onItemClick(View view) {
            if (editMode) {
                mEditBtn.setChecked(!mEditBtn.isChecked());
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(view, getLayoutPosition());
                }
            }
        }

        @OnCheckedChanged(R.id.cb_community_edit)
        public void editItem(CompoundButton compoundButton, boolean checked) {
            if (editMode) {
                Integer position = getLayoutPosition();
                if (checkedStates.get(position) != checked) {
                    checkedStates.put(position, checked);
                    if (checked) {
                        checkedSet.add(position);
                        checkedPositions.clear();
                        checkedPositions.addAll(checkedSet);
                    } else {
                        checkedSet.remove(position);
                        checkedPositions.clear();
                        checkedPositions.addAll(checkedSet);
                    }
                    if (selectChangeListener != null) {
                        selectChangeListener.onSelectionChanged(itemView, position, checked, checkedPositions);
                    }
                }
            }
        }

    }
}
