/*
 * Shows specialty-goods series names, one text row per entry of the caller's list, and reports row
 * taps with the row's layout position. It works the same way as the home series list, but binds a
 * different bean type and inflates its own item layout, which uses the same text view id.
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
import cn.ixlevex.tea.bean.SpecialtyGoodsSeries;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 特产商品系列名称列表
 */
public class SpecialtyGoodsSeriesAdapter extends RecyclerView.Adapter<SpecialtyGoodsSeriesAdapter.SeriesHolder> {

    private Context context;
    /**
     * Kept by reference, so editing it needs a notify call afterwards, and a null list would fail
     * in getItemCount.
     */
    private List<SpecialtyGoodsSeries> seriesList;
    private ItemClickListener listener;

    public SpecialtyGoodsSeriesAdapter(Context context, List<SpecialtyGoodsSeries> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @NonNull
    @Override
    public SeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeriesHolder(LayoutInflater.from(context).inflate(R.layout.item_specialty_series, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesHolder holder, int position) {
        holder.mSeriesNameTv.setText(seriesList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class SeriesHolder extends RecyclerView.ViewHolder {
        TextView mSeriesNameTv;

        SeriesHolder(@NonNull View itemView) {
            super(itemView);
            mSeriesNameTv = (TextView) itemView.findViewById(R.id.tv_series_name);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Read when the tap happens; with no listener set, taps are ignored.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
