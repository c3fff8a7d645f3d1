/*
 * Renders a list of shipping addresses and reports taps through two optional callbacks. One
 * callback is for the whole row. The other is shared by each row's delete and edit buttons, and
 * receivers tell those apart by the view passed in. The adapter holds the caller's list by
 * reference, so changes to it show after a notify call.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.AddressBean;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 收货地址列表适配器
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private Context context;
    private List<AddressBean> addressList;
    private ItemClickListener clickListener;
    private ItemClickListener touchListener;

    public AddressAdapter(Context context, List<AddressBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressBean address = addressList.get(position);
        holder.mNameTv.setText(address.getName());
        holder.mPhoneTv.setText(address.getPhone());
        // Region summary and street detail are joined with no separator.
        holder.mAddressTv.setText(address.getFullAddressIntro() + address.getDetailedAddress());
        // GONE rather than INVISIBLE, so rows that are not the default collapse the label's space;
        // it is set on every bind because holders are recycled.
        holder.mDefaultTv.setVisibility(address.isSetDefault() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * 整行点击
     */
    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 删除与编辑按钮点击，回调的 view 为被点的按钮
     */
    public void setTouchListener(ItemClickListener listener) {
        this.touchListener = listener;
    }

    /**
     * An inner class, so its handlers read the adapter's current listeners at tap time; a listener
     * set after rows are bound still takes effect.
     */
    class AddressHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mAddressTv;
        TextView mDefaultTv;

        AddressHolder(@NonNull View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_address_name);
            mPhoneTv = (TextView) itemView.findViewById(R.id.tv_address_phone);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_address_detail);
            mDefaultTv = (TextView) itemView.findViewById(R.id.tv_address_default);
            TextView deleteBtn = (TextView) itemView.findViewById(R.id.tv_address_delete_btn);
            TextView editBtn = (TextView) itemView.findViewById(R.id.tv_address_edit_btn);
            // Both buttons route to one handler; the view passed on is the button itself, so
            // receivers can tell delete from edit by its id.
            deleteBtn.setOnClickListener(this::onChildClick);
            editBtn.setOnClickListener(this::onChildClick);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // A null listener makes row taps no-ops; getLayoutPosition reports the row's
                    // position as currently laid out.
                    clickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }

        private void onChildClick(View view) {
            if (touchListener != null) {
                touchListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
