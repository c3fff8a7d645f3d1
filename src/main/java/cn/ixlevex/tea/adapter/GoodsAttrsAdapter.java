/*
 * Lists a product's specifications as label and value rows. Each ProductStandardsBean supplies its
 * group name as the label and its own name as the value, so a group with several standards gives
 * one row per standard with the label repeated. The rows are for display only, with no tap
 * handling.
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
import cn.ixlevex.tea.bean.GoodsDesc;

import java.util.List;

/**
 * 商品参数列表：参数名和参数值
 */
public class GoodsAttrsAdapter extends RecyclerView.Adapter<GoodsAttrsAdapter.AttrHolder> {

    private Context context;
    /**
     * Held by reference; the row count follows its current size.
     */
    private List<GoodsDesc.DataBean.ProductStandardsBean> standards;

    public GoodsAttrsAdapter(Context context, List<GoodsDesc.DataBean.ProductStandardsBean> standards) {
        this.context = context;
        this.standards = standards;
    }

    @NonNull
    @Override
    public AttrHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttrHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttrHolder holder, int position) {
        GoodsDesc.DataBean.ProductStandardsBean standard = standards.get(position);
        holder.mAttrNameTv.setText(standard.getProductStandardGroupName());
        holder.mAttrValueTv.setText(standard.getName());
    }

    @Override
    public int getItemCount() {
        return standards.size();
    }

    class AttrHolder extends RecyclerView.ViewHolder {
        TextView mAttrNameTv;
        TextView mAttrValueTv;

        AttrHolder(@NonNull View itemView) {
            super(itemView);
            mAttrNameTv = (TextView) itemView.findViewById(R.id.tv_attr_name);
            mAttrValueTv = (TextView) itemView.findViewById(R.id.tv_attr_value);
        }
    }
}
