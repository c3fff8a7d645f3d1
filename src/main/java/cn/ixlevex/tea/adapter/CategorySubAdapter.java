/*
 * Shows a list of child category entries in a RecyclerView, each as an image loaded from its URL
 * plus the category name. onCreateViewHolder inflates item_category_sub, and the holder binds its
 * views and hooks up a click handler. onBindViewHolder then fills those views from the entry at
 * that position. Clicks go to an optional listener set through setOnItemClickListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.utils.ImageLoader;

import app.callback.ItemSelectListener;

import java.util.List;

public class CategorySubAdapter extends RecyclerView.Adapter<CategorySubAdapter.CategoryHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes show up only after the
     * adapter is notified.
     */
    private List<CategoryListBean.DataBean.ChildesBean> categories;
    private LayoutInflater inflater;
    private ItemSelectListener itemClickListener;

    public CategorySubAdapter(Context context, List<CategoryListBean.DataBean.ChildesBean> categories) {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        CategoryListBean.DataBean.ChildesBean bean = categories.get(position);
        ImageLoader.loadUrlWithOptions(context, bean.getImg(), ImageLoader.defaultImageOptions(), holder.mCatrgoryImg);
        holder.mCategoryNameTv.setText(bean.getCategoryName());
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_category_sub, parent, false);
        return new CategoryHolder(item);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly; an empty list simply gives
        // zero rows.
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category_img)
        ImageView mCatrgoryImg;
        @BindView(R.id.tv_category_name)
        TextView mCategoryNameTv;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is attached once per holder rather than on every bind, so it reads
            // the position at click time instead of capturing it here.
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }

        private void onItemClick(View itemView, View clickedView) {
            // Clicks are ignored until a listener is set; the listener gets the whole row view and
            // its current layout position.
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(itemView, getLayoutPosition());
            }
        }

    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }
}
