/*
 * Adds no behaviour to GoodsItemView; both constructors pass straight to the parent's, so it looks
 * and works the same.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天消息中的商品卡片，内容同 GoodsItemView
 */
public class GoodsItemChatView extends GoodsItemView {

    public GoodsItemChatView(Context context) {
        super(context);
    }

    public GoodsItemChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
