/*
 * Displays a list of bank names, one text row per string, with no click handling.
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

import java.util.List;

/**
 * 支持的银行名称列表
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {

    private Context context;
    /**
     * Held by reference from the caller; getItemCount and binding read it live, so the caller must
     * notify after changing it.
     */
    private List<String> banks;

    public BankAdapter(Context context, List<String> banks) {
        this.context = context;
        this.banks = banks;
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        // The string is shown as given, with no formatting.
        holder.mBankNameTv.setText(banks.get(position));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    class BankHolder extends RecyclerView.ViewHolder {
        TextView mBankNameTv;

        BankHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so that each bind only sets text.
            mBankNameTv = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
