// Stand-in for ms.banner's Banner (com.ms.banner, not served): a ViewPager of pages made by the
// holder, turned every delay while auto play is on and the banner is attached; with two pages or
// more, style 1 draws dots, style 2 "page/count", at the indicator gravity (5 left, 6 centre, 7 right).
package com.ms.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable turn = this::turn;
    private List<?> datas = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener listener;
    private int delayTime = 2000, indicatorGravity = 6, bannerStyle = 1;
    private boolean autoPlay, started;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        addView(pager = new ViewPager(context));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        this.datas = datas;
        this.holder = holder;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        started = true;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = holder.createView(getContext(), position, datas.get(position));
                if (listener != null) view.setOnClickListener(v -> listener.onBannerClick(datas, position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        schedule();
        return this;
    }

    public void update(List<?> datas) {
        this.datas = datas;
        start();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (autoPlay && started && isAttachedToWindow()) postDelayed(turn, delayTime);
    }

    private void turn() {
        if (datas.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % datas.size());
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = datas.size(), current = pager.getCurrentItem();
        if (count < 2 || bannerStyle == 0) return;
        float d = paint.getTextSize(), y = getHeight() - d;
        float width = bannerStyle == 2 ? d * 3 : d * (count * 2 - 1);
        float x = indicatorGravity == 5 ? d : indicatorGravity == 7 ? getWidth() - d - width : (getWidth() - width) / 2;
        paint.setColor(Color.WHITE);
        if (bannerStyle == 2) {
            canvas.drawText((current + 1) + "/" + count, x, y, paint);
            return;
        }
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == current ? 255 : 120);
            canvas.drawCircle(x + d * (2 * i + 0.5f), y, d / 3, paint);
        }
    }
}
