// Stand-in for jessehu swiperecyclerview's menu item (not served): what one button of the swipe
// menu shows. Sizes are pixels, the text size sp.
package com.jessehu.swiperecyclerview.menu;

import android.graphics.drawable.Drawable;

public class MenuItem {
    String text;
    Drawable background;
    int textColor, width, textSize;

    public void setText(String text) {
        this.text = text;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
