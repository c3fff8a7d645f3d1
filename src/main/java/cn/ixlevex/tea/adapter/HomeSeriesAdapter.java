/*
 * Shows a list of series names, one text row per entry of the caller's list, and reports row taps.
 * The adapter keeps a reference to that list rather than a copy, so the caller changes the list
 * and then notifies the adapter for rows to update. A tap on a row's item view reaches the
 * listener from setOnItemClickListener, along with the row's layout position.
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
import cn.ixlevex.tea.bean.SeriesBean;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 系列名称列表
 */
public class HomeSeriesAdapter extends RecyclerView.Adapter<HomeSeriesAdapter.SeriesHolder> {

    private Context context;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<SeriesBean.DataBean> seriesList;
    private ItemClickListener listener;

    public HomeSeriesAdapter(Context context, List<SeriesBean.DataBean> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @NonNull
    @Override
    public SeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeriesHolder(LayoutInflater.from(context).inflate(R.layout.item_home_series, parent, false));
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
                    // The listener is read when the tap happens, so one set after rows were
                    // created still gets taps. getLayoutPosition gives the row's position in the
                    // current layout.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
