/*
 * Shows a list of quick-input texts, one per row, each taken from its record's content. A tap
 * anywhere on a row passes the view and its layout position to the ItemSelectListener set through
 * setOnItemClickListener; taps are ignored when no listener is set.
 */
package cn.ixlevex.tea.adapter.relationship;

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
import cn.ixlevex.tea.bean.relationship.RelationshipChatQuickInput;

import app.callback.ItemSelectListener;

import java.util.List;

public class RelationshipQuickInputAdapter extends RecyclerView.Adapter<RelationshipQuickInputAdapter.RelationshipQuickInputHolder> {

    private Context context;
    private List<RelationshipChatQuickInput.DataBean> data;
    private LayoutInflater inflater;

    public RelationshipQuickInputAdapter(Context context, List<RelationshipChatQuickInput.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RelationshipQuickInputHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_relationship_chat_quick_input, parent, false);
        return new RelationshipQuickInputHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipQuickInputHolder holder, int position) {
        RelationshipChatQuickInput.DataBean dataBean = data.get(position);
        // Only the text is set here; the click listener was attached once in the holder's
        // constructor, so binding a recycled holder does not add another listener.
        holder.mQuickInput.setText(dataBean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RelationshipQuickInputHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_quick_inout) TextView mQuickInput;

        public RelationshipQuickInputHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(view -> {
                dispatchClick(view);
            });
        }

        private void dispatchClick(View view) {
            if (listener != null) {
                // The listener is read at click time, so a listener set after the rows are created
                // still receives their clicks.
                listener.onItemSelected(view, getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Shared by all holders of this adapter, since the inner holder class reads it from the
     * enclosing instance.
     */
    private ItemSelectListener listener;
}
