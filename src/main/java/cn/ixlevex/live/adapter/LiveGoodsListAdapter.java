/*
 * RecyclerView adapter that lists store goods with a checkbox per row for picking items. Selection
 * is kept in a SparseGoodsIdArray keyed by adapter position, whose value is the goods id.
 * onBindViewHolder reads that map to set each checkbox. A tap anywhere on a row flips its
 * checkbox, updates the map, and reports the position and the whole map to the
 * OnGoodsSelectListener. setSelectedGoods swaps in a caller's map and rebinds every row, so
 * existing selections can be shown before the user starts toggling.
 */
package cn.ixlevex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.live.bean.SparseGoodsIdArray;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class LiveGoodsListAdapter extends RecyclerView.Adapter<LiveGoodsListAdapter.StoreGoodsListHolder> {

    private List<StoreGoodsList.DataBean.ContentBean> goodsList;
    private Context context;
    private LayoutInflater inflater;
    private OnGoodsSelectListener selectListener;
    /**
     * Position to goods id; a position with no entry counts as unselected.
     */
    private SparseGoodsIdArray selectedGoods;

    public LiveGoodsListAdapter(Context context, List<StoreGoodsList.DataBean.ContentBean> list) {
        this.context = context;
        goodsList = list;
        selectedGoods = new SparseGoodsIdArray();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreGoodsListHolder holder, int position) {
        // -1 is the default for absent positions, so any stored entry marks the row as checked.
        int goodsId = selectedGoods.get(position, -1);
        // Set on every bind because recycled holders keep the previous row's checkbox state.
        holder.mCheckbox.setChecked(goodsId != -1);
        StoreGoodsList.DataBean.ContentBean bean = goodsList.get(position);
        List<StoreGoodsList.DataBean.ContentBean.OuterLinkListBean> outerLinkLists = bean.getOuterLinkList();
        // Uses only the first outer link's image; with a null or empty list the drawable is
        // cleared so a recycled row does not show another item's picture.
        if (outerLinkLists != null && !outerLinkLists.isEmpty()) {
            ImageLoader.loadImage(context, outerLinkLists.get(0).getImgUrl(), ImageLoader.defaultImageOptions(), holder.mGoodsImgView);
        } else {
            holder.mGoodsImgView.setImageDrawable(null);
        }
        holder.mGoodsNameTv.setText(bean.getProductName());
        float sellingPrice = bean.getSellingPrice();
        // whole prices are shown without decimals
        if (sellingPrice % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥ %.0f", sellingPrice));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥ %.2f", sellingPrice));
        }
        // Hidden on every bind, so the agent price is never shown in this list.
        holder.mAgentPriceTv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public StoreGoodsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_live_goods_selector, parent, false);
        return new StoreGoodsListHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setSelectListener(OnGoodsSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Stored by reference, so later toggles write into the caller's object; the full refresh
     * redraws every checkbox from it.
     */
    public void setSelectedGoods(SparseGoodsIdArray goodsArray) {
        selectedGoods = goodsArray;
        notifyDataSetChanged();
    }

    class StoreGoodsListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.cb_goods_selector)
        CheckBox mCheckbox;
        @BindView(R.id.tv_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;

        public StoreGoodsListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target; the checkbox itself gets no listener of its own
            // here.
            itemView.setOnClickListener(this::toggleSelection);
        }

        private void toggleSelection(View view) {
            // Flips the checkbox first, then reads its new state to decide whether to add or
            // remove the entry.
            mCheckbox.setChecked(!mCheckbox.isChecked());
            // The layout position is the map key, so positions shifting after list changes would
            // point at different goods.
            int position = getLayoutPosition();
            if (mCheckbox.isChecked()) {
                // Stores the goods id of the row at this position, which is what listeners read
                // back from the map.
                selectedGoods.put(position, goodsList.get(position).getId());
            } else {
                selectedGoods.delete(position);
            }
            if (selectListener != null) {
                // Passes the shared map itself, so the listener sees every current selection, not
                // just this change.
                selectListener.onSelectChanged(position, selectedGoods);
            }
        }
    }

    public interface OnGoodsSelectListener {
        void onSelectChanged(int position, SparseGoodsIdArray selectedGoods);
    }

}
