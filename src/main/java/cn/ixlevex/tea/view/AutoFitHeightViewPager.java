/*
 * Page views are held by position in a SparseArray that setViewPosition fills; updateHeight looks
 * one up and resizes the pager to it.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的 ViewPager：页面视图通过 setViewPosition 登记，updateHeight 把高度设为该页内容的高度。
 */
public class AutoFitHeightViewPager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();

    public AutoFitHeightViewPager(Context context) {
        super(context);
    }

    public AutoFitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        // A second view registered for the same position replaces the first.
        pageViews.put(position, view);
    }

    /**
     * 未登记视图的页不改变高度
     */
    public void updateHeight(int position) {
        View view = pageViews.get(position);
        if (view == null) {
            return;
        }
        // 尚未布局时按屏幕宽度测量
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // An UNSPECIFIED height lets the page report its full content height instead of the
        // pager's current height.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // getLayoutParams() is null until the pager has been given params, so call this only after
        // it is in a layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = view.getMeasuredHeight();
        setLayoutParams(params);
    }
}
