// Stand-in for Android-SpinKit's Circle style (not served): a ring of twelve dots, one brighter, turning.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        int alpha = paint.getAlpha();
        int lead = (int) (fraction * 12);
        for (int i = 0; i < 12; i++) {
            double a = Math.PI * i / 6;
            // Dots fade by alpha here, where SpinKit's Circle scales each dot instead.
            paint.setAlpha(alpha * ((i - lead + 12) % 12 + 1) / 12);
            canvas.drawCircle(b.exactCenterX() + (float) Math.sin(a) * r * 0.8f,
                    b.exactCenterY() - (float) Math.cos(a) * r * 0.8f, r / 7, paint);
        }
        paint.setAlpha(alpha);
    }
}
