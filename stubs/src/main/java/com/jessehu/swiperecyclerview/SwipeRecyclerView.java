// Stand-in for jessehu swiperecyclerview's SwipeRecyclerView (not served): a RecyclerView for a
// BaseSwipeAdapter; reports when a row's menu starts to open, is open, is closed, starts to close.
package com.jessehu.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jessehu.swiperecyclerview.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

public class SwipeRecyclerView extends RecyclerView {
    private OnMenuStatusListener menuStatusListener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuStatusListener(OnMenuStatusListener listener) {
        menuStatusListener = listener;
    }

    /** Closes every open menu. */
    public void closeMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            ((HorizontalScrollView) getChildAt(i)).smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        child.setOnScrollChangeListener(this::onRowScrolled);
    }

    private void onRowScrolled(View row, int x, int y, int oldX, int oldY) {
        int position = getChildAdapterPosition(row);
        if (menuStatusListener == null || position == NO_POSITION) return;
        ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        View itemView = line.getChildAt(0);
        List<MenuView> menuViews = new ArrayList<>();
        for (int i = 1; i < line.getChildCount(); i++) menuViews.add((MenuView) line.getChildAt(i));
        int open = line.getWidth() - row.getWidth();
        if (oldX == 0 && x > 0) menuStatusListener.onMenuStartOpen(itemView, menuViews, position);
        if (oldX < open && x >= open) menuStatusListener.onMenuOpened(itemView, menuViews, position);
        if (oldX >= open && x < open) menuStatusListener.onMenuStartClose(itemView, menuViews, position);
        if (oldX > 0 && x == 0) menuStatusListener.onMenuClosed(itemView, menuViews, position);
    }

    public interface OnMenuStatusListener {
        void onMenuStartOpen(View itemView, List<MenuView> menuViews, int position);

        void onMenuOpened(View itemView, List<MenuView> menuViews, int position);

        void onMenuClosed(View itemView, List<MenuView> menuViews, int position);

        void onMenuStartClose(View itemView, List<MenuView> menuViews, int position);
    }
}
