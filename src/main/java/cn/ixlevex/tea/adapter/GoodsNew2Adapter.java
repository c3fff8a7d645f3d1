/*
 * Behaves exactly like Goods2Adapter, adding no fields or overrides and only passing the context
 * and the list through.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;

import cn.ixlevex.tea.bean.GoodsNormal;

import java.util.List;

/**
 * 可选商品网格，点击选中一个商品
 */
public class GoodsNew2Adapter extends Goods2Adapter {

    public GoodsNew2Adapter(Context context, List<GoodsNormal> goodsList) {
        super(context, goodsList);
    }
}
