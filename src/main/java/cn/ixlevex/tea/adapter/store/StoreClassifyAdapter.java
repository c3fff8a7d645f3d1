/*
 * Lists store categories by name and reports taps on a row to an optional listener.
 * onCreateViewHolder inflates a row, and the holder installs its click handler there once.
 * onBindViewHolder then only sets the name of the category at the current position.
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
import cn.ixlevex.tea.bean.store.StoreClassifyData;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreClassifyAdapter extends RecyclerView.Adapter<StoreClassifyAdapter.StoreClassifyHolder>{
    private Context context;
    /**
     * Row count and names come straight from this caller-owned list.
     */
    private List<StoreClassifyData> items;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreClassifyAdapter(Context context, List<StoreClassifyData> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        StoreClassifyData data = items.get(position);
        holder.mClassifyName.setText(data.getCategoryName());
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_goods_classify, parent, false);
        return new StoreClassifyHolder(view);
    }

    /**
     * 设置item点击监听器
     * @param listener {@link ItemSelectListener}
     */
    public void setOnItemClickListener(ItemSelectListener listener){
        // Taps are ignored while this is null. Holders read the field at tap time, so a later call
        // also covers rows already on screen.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StoreClassifyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_classify_name)
        TextView mClassifyName;

        public StoreClassifyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Installing the handler in the holder rather than in onBindViewHolder means one
            // handler per holder, not one per rebind.
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
        }

        private void onItemClicked(View itemView, View v){
            if (listener != null){
                // getLayoutPosition is read at tap time, so the index matches the row's current
                // place. The view passed is the row root, which here is also v.
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }

}
