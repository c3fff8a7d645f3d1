/*
 * Shows goods images in a minimum number of slots, padding with empty slots when there are fewer
 * images. getItemCount takes the slot count from mode and the list size. onBindViewHolder then
 * either loads the URL at that position or hides the image in a padding slot. Taps on any slot,
 * padding included, go to an optional listener with the slot's position.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreGoodsImageAdapter extends RecyclerView.Adapter<StoreGoodsImageAdapter.StoreGoodsImageHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<String> images;
    private ItemSelectListener listener;
    /** 为1时至少显示5个位置，否则至少显示10个位置 */
    private int mode;

    public StoreGoodsImageAdapter(Context context, List<String> images, int mode) {
        this.mode = mode;
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreGoodsImageHolder holder, int position) {
        // Padding slots hide the image. The VISIBLE branch is needed because a recycled holder may
        // come from a padding slot.
        if (position >= images.size()){
            holder.mImageView.setVisibility(View.GONE);
        } else {
            holder.mImageView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithOptions(context, images.get(position), ImageLoader.defaultImageOptions(),
                    holder.mImageView);
        }
    }

    @NonNull
    @Override
    public StoreGoodsImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_goods_img, parent, false);
        return new StoreGoodsImageHolder(view);
    }

    /**
     * 设置item点击监听器
     * @param listener {@link ItemSelectListener}
     */
    public void setOnItemClickListener(ItemSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With mode 1 and 3 images this gives max(3, 5) = 5 slots, and positions 3 and 4 stay
        // empty. With mode 0 and 12 images it gives 12.
        if (mode == 1){
            return Math.max(images.size(), 5);
        } else {
            return Math.max(images.size(), 10);
        }
    }

    class StoreGoodsImageHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.riv_pic_add)
        RoundedImageView mImageView;

        public StoreGoodsImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v){
            if (listener != null){
                // Padding slots are clickable too, so the listener can receive positions at or
                // past images.size().
                listener.onItemSelected(v, getLayoutPosition());
            }
        }
    }

}
