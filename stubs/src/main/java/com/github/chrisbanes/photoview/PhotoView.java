// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, not served): an image view that
// zooms with two fingers, from its fitted size up to the maximum scale; a pinch is not a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float maxScale = 3f, scale = 1f;
    private boolean scaled;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = Math.max(1f, Math.min(maxScale, scale * d.getScaleFactor())) / scale;
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= f;
                matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                scaled = true;
                return true;
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        // No check is made here, while PhotoView throws unless the maximum is above the medium
        // scale.
        maxScale = maximumScale;
    }

    /**
     * Only pinching is handled in this stub, while PhotoView also pans a zoomed image by dragging
     * and zooms on double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) scaled = false;
        detector.onTouchEvent(event);
        if (scaled) event.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(event);
        return true;
    }
}
