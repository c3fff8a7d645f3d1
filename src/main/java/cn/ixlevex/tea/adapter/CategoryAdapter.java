/*
 * Shows categories as a selectable menu in a RecyclerView, one item_category row per category. The
 * adapter keeps one selected index. Tapping a row updates that index, redraws every row and then
 * reports the tap to the listener. Binding picks each row's background from where it sits relative
 * to the selected index, so the selected row and the row above it are styled together.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CategoryListBean;

import app.callback.ItemSelectListener;

import java.util.List;

/**
 * <p>
 *     分类
 * </p>
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CategoryListBean.DataBean> categories;
    private ItemSelectListener listener;

    /**
     * Index of the highlighted row; it starts at the first row.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, List<CategoryListBean.DataBean> categories) {
        this.categories = categories;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.mMenuTv.setText(categories.get(position).getCategoryName());

        final TextPaint tp = holder.mMenuTv.getPaint();
        // Bold is reset on every bind, because a recycled row may still carry the bold of an
        // earlier selection.
        tp.setFakeBoldText(false);

        // The row directly above the selection gets tab2, the selection gets tab3 and bold text,
        // and every other row gets tab1. With selectedPosition 3, row 2 gets tab2 and row 3 gets
        // tab3. With 0, no row matches -1.
        if (position == (selectedPosition - 1)) {
            holder.mMenuTv.setBackground(context.getResources().getDrawable(R.drawable.bg_classification_menu_tab2));
        } else if (position == selectedPosition) {
            tp.setFakeBoldText(true);
            holder.mMenuTv.setBackground(context.getResources().getDrawable(R.drawable.bg_classification_menu_tab3));
        } else {
            holder.mMenuTv.setBackground(context.getResources().getDrawable(R.drawable.bg_classification_menu_tab1));
        }
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View categoryView = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(categoryView);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category)
        CheckedTextView mMenuTv;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_category)
        public void setCheck() {
            // A full refresh is needed because the old and new selections, and the rows above each
            // of them, all change background.
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();

            if (listener != null) {
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
