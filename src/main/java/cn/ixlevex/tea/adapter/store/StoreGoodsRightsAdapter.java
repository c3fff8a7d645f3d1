/*
 * Shows each string of a list as one text row and reports row taps to an optional listener. Rows
 * use the item_store_goods_rights layout with a holder that, like the category adapter's, binds a
 * single text view with id tv_classify_name. onBindViewHolder puts the string at that position
 * into it.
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

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreGoodsRightsAdapter extends RecyclerView.Adapter<StoreGoodsRightsAdapter.StoreClassifyHolder>{
    private Context context;
    /**
     * Each string is shown as it is, and the list's size is the row count.
     */
    private List<String> items;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreGoodsRightsAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        holder.mClassifyName.setText(items.get(position));
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_goods_rights, parent, false);
        return new StoreClassifyHolder(view);
    }

    /**
     * 设置item点击监听器
     * @param listener {@link ItemSelectListener}
     */
    public void setOnItemClickListener(ItemSelectListener listener){
        // Taps are dropped while this is null. Holders read the field at tap time, so setting it
        // later also covers rows already on screen.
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
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
        }

        private void onItemClicked(View itemView, View v){
            if (listener != null){
                // The index comes from getLayoutPosition at tap time, and the view passed is the
                // row root that carries the handler.
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
