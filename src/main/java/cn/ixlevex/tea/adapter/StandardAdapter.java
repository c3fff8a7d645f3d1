/*
 * Lists a product's specification groups; each row shows the group name and its values as labels.
 * A row starts with its first value selected, or with the value from setSelectedAttrs whose name
 * matches the group. Each label selection change goes to the select listener with the group's id
 * and name, the label's value, and both positions.
 */
package cn.ixlevex.tea.adapter;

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
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.StandardAllBean;

import com.donkingliang.labels.LabelsView;

import app.callback.DataLoadListener;

import java.util.ArrayList;
import java.util.List;

public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.StandardHolder> {
    private Context mContext;
    private List<StandardAllBean.DataBean> mItems;
    private LayoutInflater mInflater;
    private DataLoadListener mSelectListener;
    // 默认选中项
    private List<GoodsAttr> mSelectedAttrs;

    public StandardAdapter(Context context, List<StandardAllBean.DataBean> list) {
        mContext = context;
        mItems = list;
        // The list is owned here and refilled in place by setSelectedAttrs, so the caller's list
        // is not kept.
        mSelectedAttrs = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StandardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_buy_standard, parent, false);
        return new StandardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StandardHolder holder, int position) {
        StandardAllBean.DataBean item = mItems.get(position);
        holder.mTitleTv.setText(item.getName());
        holder.mLabelView.setLabels(item.getItem());
        // 设置初始选中
        if (mSelectedAttrs.isEmpty()) {
            // With no preset attributes, every group selects its first label, index 0.
            holder.mLabelView.setSelects(new int[]{0});
        } else {
            // Each preset whose name equals this group's name selects the label at its value's
            // index. For example, preset color=red against values [blue, red] selects index 1. A
            // value not in the list makes no selection call, and when presets exist but none
            // match, nothing is preselected here.
            for (int j = 0; j < mSelectedAttrs.size(); j++) {
                GoodsAttr attr = mSelectedAttrs.get(j);
                if (attr.getName().equals(item.getName())) {
                    String value = attr.getValue();
                    int index = item.getItem().indexOf(value);
                    if (index != -1) {
                        holder.mLabelView.setSelects(new int[]{index});
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Copies the given attributes and redraws every row so that their selections are applied
     * again.
     */
    public void setSelectedAttrs(List<GoodsAttr> selectedAttrs) {
        mSelectedAttrs.clear();
        mSelectedAttrs.addAll(selectedAttrs);
        notifyDataSetChanged();
    }

    public void setSelectListener(DataLoadListener listener) {
        mSelectListener = listener;
    }

    class StandardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.lv_label)
        LabelsView mLabelView;

        public StandardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder. The row it reports is read at event time
            // through getLayoutPosition, so a recycled holder reports the row it shows now.
            mLabelView.setOnLabelSelectChangeListener(this::onLabelSelectChange);
        }

        private void onLabelSelectChange(TextView label, Object data, boolean isSelected, int position) {
            if (mSelectListener != null) {
                // Label data is cast to String, so the values passed to setLabels are expected to
                // be strings.
                StandardAllBean.DataBean dataBean = mItems.get(getLayoutPosition());
                mSelectListener.onDataLoaded(dataBean.getId(), dataBean.getName(), (String) data,
                        isSelected, position, getLayoutPosition());
            }
        }
    }
}
