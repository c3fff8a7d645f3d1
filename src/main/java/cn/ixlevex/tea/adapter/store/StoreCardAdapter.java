/*
 * Lists card entries, each shown as the bank's name followed by the last four characters of the
 * encoded card number, and reports which row was tapped. It inflates the same row layout as the
 * bank list and binds one text view per row. Taps on the whole row go to the listener set through
 * setListener, together with the row view and its layout position.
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
import cn.ixlevex.tea.bean.store.StoreCardInfo;

import app.callback.ItemSelectListener;

import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     description : 选择银行卡
 * </pre>
 */

public class StoreCardAdapter extends RecyclerView.Adapter<StoreCardAdapter.StoreClassifyHolder> {

    private Context context;
    private List<StoreCardInfo.DataBean> items;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public StoreCardAdapter(Context context, List<StoreCardInfo.DataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreClassifyHolder holder, int position) {
        StoreCardInfo.DataBean dataBean = items.get(position);
        String encBankNo = dataBean.getEnc_bank_no();
        // The encoded card number must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException. For example, "****1234" gives "1234".
        String endNo = encBankNo.substring(encBankNo.length() - 4);
        // getBank must not return null. With a bank named X and an ending of 1234, the text reads
        // "X(1234)".
        holder.mCardName.setText(String.format(Locale.getDefault(), "%s(%s)", dataBean.getBank().getName(), endNo));
    }

    @NonNull
    @Override
    public StoreClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_store_bank, parent, false);
        return new StoreClassifyHolder(itemView);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class StoreClassifyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bank_name)
        TextView mCardName;

        public StoreClassifyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap anywhere in the row selects that entry. The listener is read at tap time, so
            // while none is set the tap is dropped.
            itemView.setOnClickListener(view -> notifyItemClicked(itemView, view));
        }

        private void notifyItemClicked(View itemView, View view) {
            if (listener != null) {
                // The layout position is taken when the tap happens, so it points at the entry the
                // row shows now.
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
