/*
 * Shows shopping-bag rows with a select checkbox, goods image, name, attributes, price and count;
 * edit mode adds minus, plus and delete buttons. Selection is a list of bag-item ids owned by the
 * adapter, so it survives rebinding and is matched by id, not by position. The adapter never
 * changes items itself. Count changes and deletes are reported to listeners with the position, and
 * those listeners must update the list and notify. After each selection, count or delete event,
 * the selection listener receives the adapter's live id list.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物袋列表。选中状态按购物袋条目 id 记录；编辑模式下可改数量（不超过库存）和删除
 */
public class ShoppingBagAdapter extends RecyclerView.Adapter<ShoppingBagAdapter.BagHolder> {

    private Context context;
    private List<ShoppingBagItem> items;
    /**
     * Holds each selected id at most once: onCheckClick removes an id before adding it, and
     * selectAll clears the list first. Listeners receive this list object itself, not a copy.
     */
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Keyed by goods id. A goods id with no entry has no upper limit in changeCount.
     */
    private SparseIntArray stockMap = new SparseIntArray();
    private boolean editable;
    private OnItemClickListener itemClickListener;
    private OnCheckedChangeListener checkedChangeListener;
    private OnCountChangedListener countChangedListener;
    private OnItemDeleteListener itemDeleteListener;
    private OnSelectionChangedListener selectionChangedListener;

    public ShoppingBagAdapter(Context context, List<ShoppingBagItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BagHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_bag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BagHolder holder, int position) {
        ShoppingBagItem item = items.get(position);
        // contains compares boxed ids with equals, so equal values match even when they are
        // different Long objects.
        holder.mCheckBox.setChecked(selectedIds.contains(item.getId()));
        ImageLoader.loadUrl(context, item.getGoodsCover(), holder.mGoodsImg);
        holder.mNameTv.setText(item.getGoodsName());
        holder.mAttrTv.setText(item.getGoodsAttrs());
        holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", item.getMarketPrice()));
        // Edit mode shows the bare number, such as "3", between the minus and plus buttons;
        // otherwise it shows "x3".
        holder.mCountTv.setText(editable ? String.valueOf(item.getCount()) : "x" + item.getCount());
        int editVisibility = editable ? View.VISIBLE : View.GONE;
        holder.mMinusBtn.setVisibility(editVisibility);
        holder.mPlusBtn.setVisibility(editVisibility);
        holder.mDeleteBtn.setVisibility(editVisibility);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so the count text and the three edit buttons all switch mode together.
        notifyDataSetChanged();
    }

    /**
     * 库存以商品 id 为键，未知库存的商品数量不受限制
     */
    public void setStockMap(SparseIntArray stockMap) {
        // No notify follows because binding never reads stock; the map only affects later minus
        // and plus clicks.
        this.stockMap = stockMap;
    }

    public void selectAll() {
        // Cleared first so ids already selected are not added twice.
        selectedIds.clear();
        for (ShoppingBagItem item : items) {
            selectedIds.add(item.getId());
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void unselectAll() {
        // Rows are redrawn before the selection listener is told, so the checkboxes are already
        // cleared when it runs.
        selectedIds.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selectedIds);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnCountChangedListener(OnCountChangedListener listener) {
        this.countChangedListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.itemDeleteListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * @param editable 是否处于编辑模式
         */
        void onItemClick(View view, int position, boolean editable);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, int position, boolean isChecked, List<Long> selectedIds);
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count, int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position, List<Long> selectedIds);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Long> selectedIds);
    }

    class BagHolder extends RecyclerView.ViewHolder {
        CheckBox mCheckBox;
        ImageView mGoodsImg;
        TextView mNameTv;
        TextView mAttrTv;
        TextView mPriceTv;
        TextView mCountTv;
        TextView mMinusBtn;
        TextView mPlusBtn;
        TextView mDeleteBtn;

        BagHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_bag_check);
            mGoodsImg = (ImageView) itemView.findViewById(R.id.iv_bag_goods_img);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_bag_goods_name);
            mAttrTv = (TextView) itemView.findViewById(R.id.tv_bag_goods_attr);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_bag_goods_price);
            mCountTv = (TextView) itemView.findViewById(R.id.tv_bag_goods_count);
            mMinusBtn = (TextView) itemView.findViewById(R.id.tv_bag_count_minus);
            mPlusBtn = (TextView) itemView.findViewById(R.id.tv_bag_count_plus);
            mDeleteBtn = (TextView) itemView.findViewById(R.id.tv_bag_delete);
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The current edit mode is passed along with the position.
                    itemClickListener.onItemClick(v, getLayoutPosition(), editable);
                }
            });
            mCheckBox.setOnClickListener(v -> onCheckClick());
            mMinusBtn.setOnClickListener(v -> changeCount(-1));
            mPlusBtn.setOnClickListener(v -> changeCount(1));
            mDeleteBtn.setOnClickListener(v -> onDeleteClick());
        }

        private void onCheckClick() {
            int position = getLayoutPosition();
            Long id = items.get(position).getId();
            // The checkbox has already flipped when this click runs, so isChecked is the new
            // state.
            boolean checked = mCheckBox.isChecked();
            // The id is a Long, so this removes by value, not by index. Re-adding only when
            // checked means repeated toggles leave one entry or none, never a duplicate.
            selectedIds.remove(id);
            if (checked) {
                selectedIds.add(id);
            }
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(mCheckBox, position, checked, selectedIds);
            }
            notifySelectionChanged();
        }

        private void changeCount(int delta) {
            int position = getLayoutPosition();
            ShoppingBagItem item = items.get(position);
            int count = item.getCount() + delta;
            // Example: at count 3 with stock 3, plus gives 4 > 3 and is ignored. At count 1, minus
            // gives 0 and is ignored. A goods id missing from stockMap gets Integer.MAX_VALUE as
            // its limit.
            if (count < 1 || count > stockMap.get(item.getGoodsId(), Integer.MAX_VALUE)) {
                return;
            }
            // The new count is only reported, not stored on the item. notifyItemChanged shows the
            // new number only if the listener has already written it to the item.
            if (countChangedListener != null) {
                countChangedListener.onCountChanged(count, position);
            }
            notifyItemChanged(position);
            // The selection listener runs after a count change too, even though the selected ids
            // are unchanged.
            notifySelectionChanged();
        }

        private void onDeleteClick() {
            int position = getLayoutPosition();
            // The id leaves the selection before the listener runs, so the list it receives no
            // longer contains the deleted row. Removing the row from items and notifying is left
            // to the listener.
            selectedIds.remove(items.get(position).getId());
            if (itemDeleteListener != null) {
                itemDeleteListener.onItemDelete(position, selectedIds);
            }
            notifySelectionChanged();
        }
    }
}
