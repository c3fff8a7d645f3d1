/*
 * Shows store rights as icon-and-label rows from a list of MyServiceBtn, using item_store_rights
 * for every row. Binding sets the icon from a resource id and the label from the name. A tap
 * passes the row's root view and layout position to the optional ItemSelectListener.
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

public class StoreRightsAdapter extends RecyclerView.Adapter<StoreRightsAdapter.MyServiceBtnHolder> {
    private Context context;
    private List<MyServiceBtn> list;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreRightsAdapter(Context context, List<MyServiceBtn> list) {
        this.context = context;
        // Held by reference. Its size gives the row count, so edits need an adapter notification.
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
        // getIcon is used directly as a drawable resource id.
        holder.mServiceIconView.setImageResource(serviceBtn.getIcon());
        holder.mServiceTv.setText(serviceBtn.getName());
    }

    @NonNull
    @Override
    public MyServiceBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_rights, parent, false);
        return new MyServiceBtnHolder(view);
    }

    /**
     * May be called at any time. Holders read the field on each click instead of keeping their own
     * copy.
     */
    public void setListener(ItemSelectListener listener) {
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
            // With no listener set, the tap is ignored.
            if (listener != null) {
                // Reports the clicked root view and the position from the last layout pass, which
                // can differ from the data position while updates are pending.
                listener.onItemSelected(view, getLayoutPosition());
            }
        }
    }
}
