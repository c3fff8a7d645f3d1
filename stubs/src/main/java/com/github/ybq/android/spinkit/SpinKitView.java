// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served):
// a ProgressBar whose indeterminate drawable is a spinning Sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
    private Sprite sprite;

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sprite = new Circle();
        sprite.setColor(Color.WHITE);
        setIndeterminateDrawable(sprite);
    }

    @Override
    public Sprite getIndeterminateDrawable() {
        return sprite;
    }
}
