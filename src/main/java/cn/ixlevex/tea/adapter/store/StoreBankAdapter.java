/*
 * Lists bank names, one text row per entry, and reports which row was tapped. onCreateViewHolder
 * inflates the row, and the holder binds its view and installs a click listener on the whole row.
 * onBindViewHolder only writes the entry's name. A tap is passed to the listener set through
 * setListener as the row view and its layout position, so the caller looks up the entry in its own
 * list.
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
import cn.ixlevex.tea.bean.store.StoreBankInfo;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreBankAdapter extends RecyclerView.Adapter<StoreBankAdapter.StoreClassifyHolder> {

    private Context context;
    private List<StoreBankInfo.DataBean> items;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreBankAdapter(Context context, List<StoreBankInfo.DataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        holder.mBankName.setText(items.get(position).getName());
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_store_bank, parent, false);
        return new StoreClassifyHolder(itemView);
    }

    /**
     * The listener is read when a tap happens, so it may be set after rows are created. With no
     * listener set, taps are ignored.
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StoreClassifyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bank_name)
        TextView mBankName;

        public StoreClassifyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is on the whole row, so a tap anywhere in it counts as selecting
            // that entry.
            itemView.setOnClickListener(view -> notifyItemClicked(itemView, view));
        }

        private void notifyItemClicked(View itemView, View view) {
            if (listener != null) {
                // The layout position is read at tap time, so it matches where the row is shown
                // now rather than where it was when bound.
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
