// Stand-in for BadgeView's QBadgeView (not served): bound to a target view, it wraps the target in
// a frame and draws a dot or a count over one of its corners.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Drawable background;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float padding, offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        padding = 5 * density;
        offsetX = offsetY = density;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        FrameLayout frame = new FrameLayout(getContext());
        if (parent instanceof RelativeLayout) frame.setId(target.getId());
        parent.removeView(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.addView(frame, index, lp);
        // the target keeps its own size: it wraps as before, or fills the frame that took its size
        frame.addView(target, new FrameLayout.LayoutParams(lp.width == -2 ? -2 : -1, lp.height == -2 ? -2 : -1));
        frame.addView(this, new FrameLayout.LayoutParams(-1, -1));
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as big as the target (measured first in the frame), not as the room the frame's parent offers
        View target = ((ViewGroup) getParent()).getChildAt(0);
        setMeasuredDimension(resolveSize(target.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(target.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Ignores animate and just clears the count; the library can animate the badge away.
        setBadgeNumber(0);
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        background = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * density : padding;
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        return setGravityOffset(offset, offset, isDpValue);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        int h = (int) (padding * 2 + (text.isEmpty() ? 0 : paint.getTextSize()));
        int w = (int) Math.max(h, paint.measureText(text) + padding * 2);
        Rect r = new Rect();
        Gravity.apply(gravity, w, h, new Rect(0, 0, getWidth(), getHeight()), (int) offsetX, (int) offsetY, r);
        if (background != null) {
            background.setBounds(r);
            background.draw(canvas);
        } else {
            paint.setColor(Color.RED);
            canvas.drawRoundRect(r.left, r.top, r.right, r.bottom, h / 2f, h / 2f, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
