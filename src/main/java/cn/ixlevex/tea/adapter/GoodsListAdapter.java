/*
 * Shows saved products in a grid with an edit mode for picking several of them. Outside edit mode
 * a tap goes to the item click listener. Inside it, a tap toggles that row's position in
 * selectedPositions, updates the row's box and reports the change along with the whole selection.
 * setEditMode switches the mode, empties the selection and rebinds every row, so the boxes appear
 * or hide together.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.GoodsBean;
import cn.ixlevex.tea.utils.ImageLoader;

import app.callback.SelectionListener;
import ui.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 收藏商品网格。编辑模式下点击切换选中，选中位置按选中先后记录
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private Context context;
    private List<GoodsBean.GoodsItemBean> goodsList;
    private boolean editMode;
    /**
     * Layout positions in the order they were picked, with no duplicates, since a tap removes an
     * existing entry instead of adding it again; taps on 4, 1, 4 leave [1].
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private SelectionListener selectListener;

    public GoodsListAdapter(Context context, List<GoodsBean.GoodsItemBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        GoodsBean.GoodsItemBean goods = goodsList.get(position);
        ImageLoader.loadUrl(context, goods.getImg(), holder.mGoodsImg);
        holder.mNameTv.setText(goods.getProductName());
        holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", goods.getSellingPrice()));
        // The box is visible only in edit mode, and its state comes from the selection, so a
        // reused holder never keeps an old check.
        holder.mEditBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.mEditBtn.setChecked(selectedPositions.contains(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * 进入或退出编辑模式都会清空选中
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectListener(SelectionListener listener) {
        this.selectListener = listener;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsImg;
        TextView mNameTv;
        TextView mPriceTv;
        CheckBox mEditBtn;

        GoodsHolder(@NonNull View itemView) {
            super(itemView);
            mGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mEditBtn = (CheckBox) itemView.findViewById(R.id.cb_goods_edit);
            // The box ignores taps itself, so only the row handler changes the selection and the
            // box state follows selectedPositions.
            mEditBtn.setClickable(false);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Boxed on purpose: remove(Integer) removes the matching value, while remove(int)
            // would remove by index. With [5, 2] selected, tapping row 2 must leave [5]; removing
            // by index would try index 2 and throw.
            Integer position = getLayoutPosition();
            if (!editMode) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
                return;
            }
            // remove returns true when the position was already selected, so the new state is the
            // inverse of that.
            boolean selected = !selectedPositions.remove(position);
            if (selected) {
                selectedPositions.add(position);
            }
            mEditBtn.setChecked(selected);
            if (selectListener != null) {
                // The listener gets the live list, not a copy, so it also sees later changes.
                selectListener.onSelectionChanged(view, position, selected, selectedPositions);
            }
        }
    }
}
