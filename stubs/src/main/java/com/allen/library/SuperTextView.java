// Stand-in for SuperTextView (com.allen.library, not served): a row of a left text (taken from
// android:text), a centre text and a right text, and, once the code asks for it, a check box at
// the end.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView centerView, rightView;
    private CheckBox checkBox;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftView = new TextView(context);
        // Only android:text is read here, as the left text; SuperTextView itself reads its own
        // attributes, such as sLeftTextString and sRightTextString, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        a.recycle();
        addView(leftView, new LayoutParams(0, -2, 1));
        addView(centerView = new TextView(context));
        addView(rightView = new TextView(context), new LayoutParams(0, -2, 1));
        rightView.setGravity(Gravity.END);
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerView.setText(string);
        return this;
    }

    public SuperTextView setCenterTvDrawableLeft(Drawable drawable) {
        centerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightView.setText(string);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public CheckBox getCheckBox() {
        if (checkBox == null) addView(checkBox = new CheckBox(getContext()));
        return checkBox;
    }

    public SuperTextView setCbChecked(boolean checked) {
        getCheckBox().setChecked(checked);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        getCheckBox().setOnCheckedChangeListener(listener);
        return this;
    }
}
