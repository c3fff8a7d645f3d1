/*
 * Shows a list of level labels as radio buttons and keeps at most one of them selected. Tapping a
 * row stores its layout position in the adapter's selectedPosition and redraws every row. Binding
 * then checks only the row whose position matches that value. The holder is an inner class so its
 * click handler can reach this shared state.
 */
package cn.ixlevex.tea.adapter.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;

import java.util.List;

public class AnchorLevelAdapter extends RecyclerView.Adapter<AnchorLevelAdapter.AnchorLevelHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> levels;
    /**
     * -1 matches no position, so no row is checked until the user taps one.
     */
    private int selectedPosition = -1;

    public AnchorLevelAdapter(Context context, List<String> levels) {
        this.context = context;
        this.levels = levels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorLevelAdapter.AnchorLevelHolder holder, int position) {
        String level = levels.get(position);
        holder.mLevelBtn.setText(level);
        holder.mLevelBtn.setChecked(selectedPosition == position);
    }

    @NonNull
    @Override
    public AnchorLevelAdapter.AnchorLevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_anchor_level, parent, false);
        return new AnchorLevelHolder(view);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    class AnchorLevelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_anchor_level)
        RadioButton mLevelBtn;

        public AnchorLevelHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            selectedPosition = getLayoutPosition();
            // Every row must be redrawn so that the previously checked row is unchecked as well as
            // the new one checked.
            notifyDataSetChanged();
        }
    }
}
