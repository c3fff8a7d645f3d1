/*
 * Fills a RecyclerView with service buttons, each showing an icon and a name taken from a
 * MyServiceBtn at the same index. Rows are inflated from one layout and bound into holders whose
 * views ButterKnife looks up. Each holder reports a tap on its row to the single listener kept by
 * the adapter. It passes the row's layout position at tap time, and does nothing when no listener
 * is set.
 */
package cn.ixlevex.tea.adapter;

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

import app.callback.ItemSelectListener;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MyServiceBtn;

import java.util.List;

/**
 * 我的界面服务按钮适配器
 */
public class MyServiceBtnAdapter extends RecyclerView.Adapter<MyServiceBtnAdapter.MyServiceBtnHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; any change the caller makes to this list must be followed by a notify
     * call before the rows match it.
     */
    private List<MyServiceBtn> buttons;
    /**
     * Optional; while null, taps on rows are ignored.
     */
    private ItemSelectListener itemClickListener;

    public MyServiceBtnAdapter(Context context, List<MyServiceBtn> buttons) {
        this.context = context;
        this.buttons = buttons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyServiceBtnHolder holder, int position) {
        // position comes from RecyclerView and lies in 0..getItemCount()-1, so the get cannot go
        // out of range unless the list changed without a notify.
        MyServiceBtn btn = buttons.get(position);
        // The icon is used as a drawable resource id, not a URL or bitmap.
        holder.mServiceIconView.setImageResource(btn.getIcon());
        holder.mServiceTv.setText(btn.getName());
    }

    @NonNull
    @Override
    public MyServiceBtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params are resolved.
        View view = inflater.inflate(R.layout.item_my_service, parent, false);
        return new MyServiceBtnHolder(view);
    }

    /**
     * Can be set after holders exist, since each holder reads this field at tap time, not when it
     * is created.
     */
    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    class MyServiceBtnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_service) ImageView mServiceIconView;
        @BindView(R.id.tv_service) TextView mServiceTv;

        public MyServiceBtnHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is set once per holder at creation, so rebinding a recycled holder
            // to another button needs no new listener.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the row's place in the current layout, which can differ
                // from the adapter position while updates are still pending.
                itemClickListener.onItemSelected(view, getLayoutPosition());
            }
        }
    }
}
