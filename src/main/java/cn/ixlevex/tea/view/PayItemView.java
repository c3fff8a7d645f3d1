/*
 * Builds a horizontal row in code: a 24dp icon, a text column that takes the spare width, and a
 * trailing TextView. Values are first read from the layout attributes once in the constructor and
 * can later be replaced through the setters, which each write one child view.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;

/**
 * 支付方式条目：图标、名称（即选中标记的文字）和说明、右侧附加信息。点击由整个条目的 OnClickListener 处理。
 * 布局可给出 payName、payIcon、payChecked；payCheckable 为 false 时不画选中标记。
 */
public class PayItemView extends LinearLayout {

    private final ImageView iconView;
    private final TextView nameTv;
    private final TextView descTv;
    private final TextView infoMoreTv;
    private final RadioButton checkBtn;

    public PayItemView(Context context) {
        this(context, null);
    }

    public PayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(padding, padding, padding, padding);
        int iconSize = DensityUtils.dp2px(context, 24);
        iconView = new ImageView(context);
        addView(iconView, iconSize, iconSize);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding(padding, 0, padding, 0);
        checkBtn = new RadioButton(context);
        // The button is not clickable, so taps on it fall through to the row and its listener; its
        // check state changes only through setPayChecked or payChecked.
        checkBtn.setClickable(false);
        // The name is the RadioButton's own label, so the name and the check mark are one view,
        // and setPayName changes the radio text.
        nameTv = checkBtn;
        textLayout.addView(nameTv);
        descTv = new TextView(context);
        textLayout.addView(descTv);
        addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        infoMoreTv = new TextView(context);
        addView(infoMoreTv);
        // The attributes are read after all children exist, because each value is written into one
        // of them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayItemView);
        nameTv.setText(a.getString(R.styleable.PayItemView_payName));
        iconView.setImageResource(a.getResourceId(R.styleable.PayItemView_payIcon, 0));
        checkBtn.setChecked(a.getBoolean(R.styleable.PayItemView_payChecked, false));
        // Defaults to checkable; false removes only the radio circle and leaves the name text.
        if (!a.getBoolean(R.styleable.PayItemView_payCheckable, true)) {
            checkBtn.setButtonDrawable(null);
        }
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    public void setPayIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setPayIcon(String url) {
        ImageLoader.loadUrl(getContext(), url, iconView);
    }

    public void setPayName(String name) {
        nameTv.setText(name);
    }

    public void setPayDesc(String desc) {
        descTv.setText(desc);
    }

    public void setPayInfoMore(String infoMore) {
        infoMoreTv.setText(infoMore);
    }

    public void setPayChecked(boolean checked) {
        checkBtn.setChecked(checked);
    }
}
