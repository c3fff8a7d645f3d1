// Stand-in for LabelsView (com.donkingliang:LabelsView, not served): lays the labels out in rows
// that wrap; a click reports the label and selects it alone (single choice).
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    private final int space;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Labels and rows are kept a fixed 8dp apart here, while the library takes these gaps from
        // the layout's attributes.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(i);
            label.setPadding(space, space / 2, space, space / 2);
            // Colours and padding are fixed in this stub (red when selected, dark grey otherwise),
            // while the library styles labels from attributes such as labelTextColor.
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.RED, Color.DKGRAY}));
            label.setOnClickListener(this::onLabelClick);
            addView(label);
        }
    }

    private void onLabelClick(View v) {
        TextView label = (TextView) v;
        int position = (int) label.getTag();
        if (clickListener != null) clickListener.onLabelClick(label, label.getText().toString(), position);
        // A click always selects here, as single choice, while the library selects nothing on
        // click unless a select type is set.
        if (!label.isSelected()) setSelects(position);
    }

    /** Selects the labels at these positions and no other, reporting each label that changes. */
    public void setSelects(int... positions) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean select = false;
            for (int p : positions) select |= p == i;
            if (label.isSelected() != select) {
                label.setSelected(select);
                if (selectListener != null)
                    selectListener.onLabelSelectChange(label, label.getText().toString(), select, i);
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        }
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Places the labels left to right, wrapping at the width; returns the height they take. */
    private int flow(int width, boolean layout) {
        width -= getPaddingLeft() + getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            if (layout) child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingTop() + getPaddingBottom();
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
