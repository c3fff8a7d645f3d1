/*
 * ACTION_DOWN posts longPressRunnable after the system long-press timeout. A release before then
 * cancels it and reports a click; a release after it stops the arc and reports the end of the long
 * press. The arc animator's listener shares longPressing and forceOver with the touch handler, so
 * the animator can end a long press on its own. onDraw reads only progress, which the animator
 * writes.
 */
package cn.ixlevex.tea.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * 拍摄按钮：轻点为拍照，长按为录像。进度圆弧在 max 毫秒内画满；长按时画满即结束录像（onLongPressForceOver）。
 * drawMode 为 1 时长按开始即画进度圆弧，其它值只在调用 startDrawArc() 时画。
 */
public class RecordButton extends View {

    public interface GestureListener {
        void onClick();

        void onLongPressStart();

        void onLongPressEnd();

        void onLongPressForceOver();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private GestureListener gestureListener;
    /**
     * The time for a full arc in milliseconds; 10_000 means 10 seconds.
     */
    private int max = 10_000;
    private int drawMode;
    /**
     * True from the long-press timeout until release or until the arc fills; both the touch
     * handler and the arc listener read and clear it.
     */
    private boolean longPressing;
    /**
     * Set when a full arc ends the press; it stops the following release from reporting a click
     * and is reset on the next ACTION_DOWN.
     */
    private boolean forceOver;
    private float progress;
    private ValueAnimator arcAnimator;

    private final Runnable longPressRunnable = () -> {
        longPressing = true;
        if (drawMode == 1) {
            startDrawArc();
        }
        if (gestureListener != null) {
            gestureListener.onLongPressStart();
        }
    };

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * @param max 圆弧画满的时间，毫秒
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * 从头开始画进度圆弧
     */
    public void startDrawArc() {
        // Cancels any running animator first, so repeated calls restart from zero instead of
        // running two at once.
        stopDrawArc();
        // The interpolator is linear, so progress is elapsed/max: 2500 ms into a 10000 ms run
        // gives 0.25, a 90-degree arc.
        arcAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(max);
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // Only ends a press that is still held; if the arc was started outside a long press,
            // reaching 1 fires nothing. The full arc stays drawn until stopDrawArc or startDrawArc
            // runs again.
            if (progress >= 1f && longPressing) {
                longPressing = false;
                forceOver = true;
                if (gestureListener != null) {
                    gestureListener.onLongPressForceOver();
                }
            }
        });
        arcAnimator.start();
    }

    private void stopDrawArc() {
        if (arcAnimator != null) {
            arcAnimator.cancel();
            arcAnimator = null;
        }
        progress = 0f;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                forceOver = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending runnable means a release before the timeout never starts a
                // long press.
                removeCallbacks(longPressRunnable);
                if (longPressing) {
                    longPressing = false;
                    stopDrawArc();
                    if (gestureListener != null) {
                        gestureListener.onLongPressEnd();
                    }
                } else if (!forceOver && event.getAction() == MotionEvent.ACTION_UP && gestureListener != null) {
                    gestureListener.onClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // With size 120: stroke is 10, the fill radius is 40, and the ring is centred at 55,
        // spanning 50 to 60, which leaves a 10px gap.
        canvas.drawCircle(cx, cy, size / 2f - stroke * 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x80FFFFFF);
        float radius = size / 2f - stroke / 2f;
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0f) {
            paint.setColor(Color.RED);
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starts at -90 degrees, the top, and sweeps clockwise by 360 × progress.
            canvas.drawArc(arcRect, -90f, 360f * progress, false, paint);
        }
    }
}
