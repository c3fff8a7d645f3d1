/*
 * A TextView with 6dp padding on every side and vertically centred text; setRightTitle only sets
 * that text.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.ixlevex.tea.utils.DensityUtils;

/**
 * 商品服务说明标签（如“退换货说明”），点击查看详情
 */
public class GoodsRightView extends TextView {

    public GoodsRightView(Context context) {
        this(context, null);
    }

    public GoodsRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dp2px(context, 6);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setRightTitle(String title) {
        setText(title);
    }
}
