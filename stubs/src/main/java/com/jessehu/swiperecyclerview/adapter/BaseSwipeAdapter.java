// Stand-in for jessehu swiperecyclerview's BaseSwipeAdapter (not served): each row is the item
// view followed by the menu buttons in a horizontal scroller; a swipe left shows the menu, and a
// released row settles fully open or closed.
package com.jessehu.swiperecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jessehu.swiperecyclerview.menu.MenuItem;
import com.jessehu.swiperecyclerview.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeAdapter<VH extends BaseSwipeAdapter.BaseViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mInflater;
    private List<MenuItem> menuItems = new ArrayList<>();
    private OnMenuItemClickListener menuItemClickListener;

    public BaseSwipeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateSwipeViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindSwipeViewHolder(VH holder, int position);

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateSwipeViewHolder(parent, viewType);
        Row row = new Row(parent.getContext());
        LinearLayout line = new LinearLayout(parent.getContext());
        line.addView(holder.itemView);
        row.addView(line);
        RecyclerView.ViewHolder rowHolder = new RecyclerView.ViewHolder(row) {
        };
        row.setTag(holder);
        for (int i = 0; i < menuItems.size(); i++) {
            int menuPosition = i;
            MenuView menuView = new MenuView(parent.getContext(), menuItems.get(i));
            menuView.setOnClickListener(v -> {
                if (menuItemClickListener != null)
                    menuItemClickListener.onMenuItemClick(v, rowHolder.getAdapterPosition(), menuPosition);
            });
            line.addView(menuView, new LinearLayout.LayoutParams(-2, -1));
        }
        return rowHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.scrollTo(0, 0);
        onBindSwipeViewHolder((VH) holder.itemView.getTag(), position);
    }

    /** One row: the item as wide as the list, the menu past its right edge. */
    private static class Row extends HorizontalScrollView {
        Row(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ((ViewGroup) getChildAt(0)).getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int menuWidth = getChildAt(0).getWidth() - getWidth();
                smoothScrollTo(getScrollX() * 2 > menuWidth ? menuWidth : 0, 0);
            }
            return handled;
        }
    }

    public static class BaseViewHolder {
        public final View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int adapterPosition, int menuPosition);
    }
}
