// Stand-in for jessehu swiperecyclerview's MenuView (not served): the button of one menu item.
package com.jessehu.swiperecyclerview.menu;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MenuView extends TextView {
    public MenuView(Context context, MenuItem item) {
        super(context);
        setText(item.text);
        setBackground(item.background);
        setTextColor(item.textColor);
        setTextSize(item.textSize);
        setGravity(Gravity.CENTER);
        setWidth(item.width);
    }
}
