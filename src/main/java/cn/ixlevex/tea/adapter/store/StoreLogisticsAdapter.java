/*
 * Lists StoreLogistics entries in a RecyclerView, with one text row per entry showing its name.
 * Each row is inflated from one layout and its views are bound through ButterKnife in the holder.
 * A tap reports the row's current layout position to the ItemSelectListener set through
 * setOnItemClickListener.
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
import cn.ixlevex.tea.bean.store.StoreLogistics;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreLogisticsAdapter extends RecyclerView.Adapter<StoreLogisticsAdapter.StoreClassifyHolder> {

    private Context mContext;

    /**
     * The list is held by reference, and getItemCount and onBindViewHolder read it directly, so
     * its size decides how many rows exist.
     */
    private List<StoreLogistics> mLogistics;

    public StoreLogisticsAdapter(Context mContext, @NonNull List<StoreLogistics> mLogistics) {
        this.mContext = mContext;
        this.mLogistics = mLogistics;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        StoreLogistics classify = mLogistics.get(position);
        holder.mClassifyName.setText(classify.getName());
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = mInflater.inflate(R.layout.item_store_goods_classify, parent, false);
        return new StoreClassifyHolder(holderView);
    }

    @Override
    public int getItemCount() {
        return mLogistics.size();
    }

    class StoreClassifyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_classify_name)
        TextView mClassifyName;

        public StoreClassifyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached to itemView, so v and itemView are the same view here. The
            // handler forwards itemView.
            itemView.setOnClickListener(v -> handleItemClick(itemView, v));
        }

        private void handleItemClick(View itemView, View v) {
            // The listener is read at click time, so one set after rows exist still receives
            // clicks. While it is null, taps do nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }

    private ItemSelectListener mItemClickListener;
    private LayoutInflater mInflater;

    public void setOnItemClickListener(ItemSelectListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

}
