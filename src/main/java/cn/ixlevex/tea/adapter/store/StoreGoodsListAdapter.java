/*
 * Lists goods with an image, name and selling price, and reports row taps to an optional listener.
 * onCreateViewHolder inflates the row and wires the tap handler once. onBindViewHolder fills the
 * row from the goods entry at that position, taking the image from the first outer link and
 * formatting the price. The agent price view in the same layout is hidden on every bind.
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

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

public class StoreGoodsListAdapter extends RecyclerView.Adapter<StoreGoodsListAdapter.StoreGoodsListHolder>{
    private Context context;
    private List<StoreGoodsList.DataBean.ContentBean> items;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreGoodsListAdapter(Context context, List<StoreGoodsList.DataBean.ContentBean> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreGoodsListHolder holder, int position) {
        StoreGoodsList.DataBean.ContentBean data = items.get(position);
        // Only the first outer link's image is shown. A null or empty list clears the image.
        List<StoreGoodsList.DataBean.ContentBean.OuterLinkListBean> bean = data.getOuterLinkList();
        if (bean != null && !bean.isEmpty()){
            ImageLoader.loadUrlWithOptions(context, bean.get(0).getImgUrl(), ImageLoader.defaultImageOptions(),
                    holder.mGoodsImgView);
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the previous
            // entry's picture.
            holder.mGoodsImgView.setImageDrawable(null);
        }
        holder.mGoodsNameTv.setText(data.getProductName());
        // The modulo test picks the format. A whole price such as 25.0 prints with no decimals as
        // "售价:¥ 25", and any other such as 25.5 prints with two as "售价:¥ 25.50". The default
        // locale sets the decimal mark.
        float price = data.getSellingPrice();
        // 售价
        if (price % 1.0F == 0.0F) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥ %.0f", price));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥ %.2f", price));
        }
        // This runs on every bind, so the agent price never shows in this list, whatever the entry
        // holds.
        holder.mAgentPriceTv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public StoreGoodsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_goods_home, parent, false);
        return new StoreGoodsListHolder(view);
    }

    /**
     * 设置item点击监听器
     * @param listener {@link ItemSelectListener}
     */
    public void setOnItemClickListener(ItemSelectListener listener){
        // Taps are dropped while this is null. Holders read the field at tap time, so setting it
        // later also covers rows already shown.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StoreGoodsListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_agent_price)
        TextView mAgentPriceTv;

        public StoreGoodsListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v){
            if (listener != null){
                // The index comes from getLayoutPosition at tap time, so it follows the row's
                // current place. The view passed is the tapped row.
                listener.onItemSelected(v, getLayoutPosition());
            }
        }
    }
}
