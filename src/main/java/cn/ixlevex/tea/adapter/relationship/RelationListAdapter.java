/*
 * Shows relation names as a single-choice list of checkable buttons. The adapter keeps the chosen
 * index in selectedPosition. A row tap stores its position there, tells the OnItemClickListener,
 * and then redraws every row so that only the matching row is checked. Taps are ignored until a
 * listener is set, so without one no row can be selected.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.relationship.RelationList;

import java.util.List;

public class RelationListAdapter extends RecyclerView.Adapter<RelationListAdapter.RelationListHolder> {
    private Context context;
    private List<RelationList.DataBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * -1 means nothing is selected, so no row is checked at first.
     */
    private int selectedPosition = -1;

    public RelationListAdapter(Context context, List<RelationList.DataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RelationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_relation_btn, parent, false);
        return new RelationListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationListHolder holder, int position) {
        RelationList.DataBean dataBean = items.get(position);
        holder.mRelationChoiceBtn.setText(dataBean.getName());
        // Both true and false are set on every bind, which clears a check mark left over on a
        // recycled holder.
        holder.mRelationChoiceBtn.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class RelationListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ctv_relation)
        CheckedTextView mRelationChoiceBtn;

        public RelationListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is on the whole row, so a tap anywhere in the item selects it.
            itemView.setOnClickListener(v -> dispatchClick(v));
        }

        private void dispatchClick(View v) {
            if (listener != null) {
                // Stored before the refresh so the rebind checks this row. For example, tapping
                // row 2 while row 0 is selected makes 0 unchecked and 2 checked.
                selectedPosition = getLayoutPosition();
                listener.onItemClick(v, selectedPosition);
                // A full refresh is used because the previous selection is overwritten and not
                // kept, so the old row cannot be redrawn on its own.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
