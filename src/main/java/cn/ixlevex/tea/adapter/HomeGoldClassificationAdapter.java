/*
 * Shows the child categories of a home-page series as a grid, with each cell loading the
 * category's image and name. A tap on a cell goes to the listener from setOnItemClickListener with
 * the cell's layout position. The position is read at tap time, so a recycled cell reports the
 * category it shows now. With no listener set, taps do nothing.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.utils.ImageLoader;

import ui.callback.ItemClickListener;

import java.util.List;

/**
 * 首页系列模块中的子分类网格：图片和分类名
 */
public class HomeGoldClassificationAdapter extends RecyclerView.Adapter<HomeGoldClassificationAdapter.ClassificationHolder> {

    private Context context;
    /**
     * Held by reference; rows follow its current size and contents on the next bind.
     */
    private List<CategoryListBean.DataBean.ChildesBean> categories;
    private ItemClickListener listener;

    public HomeGoldClassificationAdapter(Context context, List<CategoryListBean.DataBean.ChildesBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ClassificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassificationHolder(LayoutInflater.from(context).inflate(R.layout.item_home_classification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassificationHolder holder, int position) {
        CategoryListBean.DataBean.ChildesBean category = categories.get(position);
        // The image is loaded on every bind, since the holder may have shown another category
        // before.
        ImageLoader.loadUrl(context, category.getImg(), holder.mCategoryImg);
        holder.mCategoryNameTv.setText(category.getCategoryName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class ClassificationHolder extends RecyclerView.ViewHolder {
        ImageView mCategoryImg;
        TextView mCategoryNameTv;

        ClassificationHolder(@NonNull View itemView) {
            super(itemView);
            mCategoryImg = (ImageView) itemView.findViewById(R.id.iv_category_img);
            mCategoryNameTv = (TextView) itemView.findViewById(R.id.tv_category_name);
            // Set once in the holder rather than in onBindViewHolder, so binding does not create a
            // new listener for each row.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
