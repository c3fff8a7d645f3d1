/*
 * Lists series names as single text rows, all built from item_store_goods_classify. Each row shows
 * the name of the SeriesBean.DataBean at its position. A tap reports the row's root view and
 * layout position to the optional ItemSelectListener.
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
import cn.ixlevex.tea.bean.SeriesBean;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreSeriesAdapter extends RecyclerView.Adapter<StoreSeriesAdapter.StoreClassifyHolder> {
    private Context context;
    /**
     * Held by reference. Row count and names are read from it at bind time.
     */
    private List<SeriesBean.DataBean> list;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreSeriesAdapter(Context context, List<SeriesBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        // The name is set as it is. A null name makes setText show an empty row.
        holder.mClassifyName.setText(list.get(position).getName());
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_goods_classify, parent, false);
        return new StoreClassifyHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    class StoreClassifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_name)
        TextView mClassifyName;

        public StoreClassifyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // The captured itemView is the view this listener is attached to, so both
                // arguments are the same row view.
                onItemClick(itemView, view);
            });
        }

        private void onItemClick(View parent, View itemView) {
            if (listener != null) {
                // Reads the listener at click time and does nothing if none was set. The position
                // is the one from the last layout pass.
                listener.onItemSelected(parent, this.getLayoutPosition());
            }
        }
    }
}
