/*
 * Shows store tool buttons as icon-and-label rows from a list of MyServiceBtn, using
 * item_store_util for each row. Binding takes the icon resource id and name from the entry at the
 * row's position. A tap reports the row's root view and layout position to the optional
 * ItemSelectListener.
 */
package cn.ixlevex.tea.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MyServiceBtn;

import app.callback.ItemSelectListener;

import java.util.List;

public class StoreUtilBtnAdapter extends RecyclerView.Adapter<StoreUtilBtnAdapter.MyServiceBtnHolder> {
    private Context context;
    private List<MyServiceBtn> list;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreUtilBtnAdapter(Context context, List<MyServiceBtn> list) {
        this.context = context;
        // The caller's list is used directly. Its size is the row count, so changes need an
        // adapter notification.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyServiceBtnHolder holder, int position) {
        MyServiceBtn serviceBtn = list.get(position);
        // getIcon is treated as a drawable resource id, not a URL.
        holder.mServiceIconView.setImageResource(serviceBtn.getIcon());
        holder.mServiceTv.setText(serviceBtn.getName());
    }

    @NonNull
    @Override
    public MyServiceBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_util, parent, false);
        return new MyServiceBtnHolder(view);
    }

    public void setListener(ItemSelectListener listener) {
        // Can be set or replaced at any time, because each click reads the current field.
        this.listener = listener;
    }

    class MyServiceBtnHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_service)
        ImageView mServiceIconView;
        @BindView(R.id.tv_service)
        TextView mServiceTv;

        public MyServiceBtnHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // A tap before any listener is set is dropped.
            if (listener != null) {
                // The position comes from the last layout pass and can lag pending adapter
                // changes.
                listener.onItemSelected(view, getLayoutPosition());
            }
        }
    }
}
