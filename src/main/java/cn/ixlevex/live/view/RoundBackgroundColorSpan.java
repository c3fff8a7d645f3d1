/*
 * Draws a span of text on a filled rounded rectangle. It reports its width to the layout as the
 * text width plus the padding on both sides, then paints the box and the text with the paint the
 * layout passes in.
 */
package cn.ixlevex.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景的文字标签（聊天消息前的“主播”“已购买”等）
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;

    /**
     * @param radius 圆角半径，也用作文字左右的留白，像素
     */
    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the measured text rounded to whole pixels, plus the radius on each side.
        // Text 47.6px wide with radius 8 gives 48 + 16 = 64.
        return Math.round(paint.measureText(text, start, end)) + radius * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the text layout, so its colour is saved here and
        // restored at the end; without that, the text after the span would take the label colour.
        int originalColor = paint.getColor();
        paint.setColor(bgColor);
        // The box runs from top to bottom of the line and is exactly as wide as getSize reports,
        // so it matches the space the layout reserved.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        // Starting the text at x + radius centres it between the two paddings; y is the baseline.
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(originalColor);
    }
}
