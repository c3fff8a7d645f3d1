/*
 * Builds a FrameLayout bar in code: a title centred across the whole bar, a back button pinned to
 * the start, and a row of share and message buttons pinned to the end. All buttons are 48dp
 * squares built by newButton. The public methods replace the listeners or the title text, and
 * getMsgBtn gives access to the message icon.
 */
package cn.ixlevex.tea.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlevex.tea.utils.DensityUtils;

/**
 * 通用标题栏：左侧返回按钮（默认关闭所在页面），中间标题，右侧分享按钮（设置监听后显示）和消息按钮（图标由页面设置）。
 */
public class TitleBarNormal extends FrameLayout {

    private final TextView titleTv;
    private final ImageView backBtn;
    private final ImageView shareBtn;
    private final ImageView msgBtn;

    public TitleBarNormal(Context context) {
        this(context, null);
    }

    public TitleBarNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DensityUtils.dp2px(context, 48);
        // A minimum height rather than a fixed one, so the bar can grow if its parent gives it
        // more room.
        setMinimumHeight(size);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setSingleLine();
        // 布局里的 android:text 是默认标题
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText returns null when the layout has no android:text, which leaves the title empty.
        titleTv.setText(a.getText(0));
        a.recycle();
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backBtn = newButton(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backBtn.setOnClickListener(v -> {
            // Only finishes when the view's context is itself an Activity; with a wrapped context
            // the click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(backBtn, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout rightLayout = new LinearLayout(context);
        shareBtn = newButton(context, android.R.drawable.ic_menu_share);
        shareBtn.setVisibility(GONE);
        rightLayout.addView(shareBtn, size, size);
        // Resource id 0 leaves the message button with no image until the page sets one through
        // getMsgBtn.
        msgBtn = newButton(context, 0);
        rightLayout.addView(msgBtn, size, size);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private static ImageView newButton(Context context, int resId) {
        ImageView button = new ImageView(context);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(resId);
        return button;
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * 替换默认的关闭页面
     */
    public void setOnBackBtnClickListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    public void setOnShareBtnClickListener(OnClickListener listener) {
        shareBtn.setOnClickListener(listener);
        // The button is shown even when the listener passed is null.
        shareBtn.setVisibility(VISIBLE);
    }

    public void setOnMsgBtnClickListener(OnClickListener listener) {
        msgBtn.setOnClickListener(listener);
    }

    public ImageView getMsgBtn() {
        return msgBtn;
    }
}
