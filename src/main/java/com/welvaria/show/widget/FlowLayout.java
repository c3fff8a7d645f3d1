/*
 * Lays out children left to right and wraps to a new row when the next child would pass the right
 * padding edge. Measuring and layout share place. onMeasure calls it only to compute the occupied
 * size, and onLayout calls it again with the final width to position the children. Given the same
 * width, both passes therefore wrap at the same points.
 */
package com.welvaria.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means no limit, so every visible child stays on a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with the parent's own specs first, because place only reads their
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int[] size = place(maxWidth, false);
        // resolveSize fits the content size into each spec: an exact spec wins outright, and an
        // at-most spec caps the content size.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width matters for positioning; r - l is the width the parent finally granted.
        place(r - l, true);
    }

    /**
     * 按宽度 maxWidth 排列可见的子View，返回所占的宽和高
     */
    private int[] place(int maxWidth, boolean layout) {
        int left = getPaddingLeft(), right = maxWidth - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row wraps only when it already holds a child (x > left), so a child wider than the
            // row gets a row of its own instead of leaving an empty one. Example: with left 10 and
            // right 300, a child at x 250 with w 100 ends at 350 > 300 and moves to x 10 on the
            // next row.
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            // width tracks the furthest right edge, which already includes the left padding; the
            // right padding is added on return.
            width = Math.max(width, x);
        }
        // Height is the top of the last row plus that row's tallest child plus the bottom padding.
        return new int[]{width + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }
}
