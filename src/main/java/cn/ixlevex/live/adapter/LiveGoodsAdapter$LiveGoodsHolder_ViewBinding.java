/*
 * Binds one row holder of LiveGoodsAdapter to its item view. Image, name, attribute, price and
 * index views are looked up in the source and stored into the holder's fields. The add and buy
 * views also get debounced listeners, and both call the holder's single onBtnClick with the
 * clicked view. unbind nulls the holder's fields and detaches the two listeners. A second call
 * throws, because the holder reference is cleared on the first.
 */
package cn.ixlevex.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveGoodsAdapter$LiveGoodsHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; cleared first in unbind to mark the bindings as
     * released.
     */
    private LiveGoodsAdapter.LiveGoodsHolder holder;

    /**
     * Kept so unbind can remove the listeners; the other views have none.
     */
    private View addView;
    private View buyView;

    @UiThread
    public LiveGoodsAdapter$LiveGoodsHolder_ViewBinding(final LiveGoodsAdapter.LiveGoodsHolder holder, View source) {
        this.holder = holder;

        View view;
        // Lookup and type check in one step; a missing id or a view of another type fails with the
        // quoted field description.
        holder.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
        holder.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_name, "field 'mGoodsNameTv'", TextView.class);
        holder.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
        holder.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        // Both buttons route to onBtnClick, which tells them apart only by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_live_goods_add, "field 'mAddBtn' and method 'onBtnClick'");
        holder.mAddBtn = Utils.castView(view, R.id.tv_live_goods_add, "field 'mAddBtn'", TextView.class);
        addView = view;
        // Debouncing drops a repeat tap that arrives before the first one is reset, so a quick
        // double tap calls the holder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_goods_buy, "field 'mBuyBtn' and method 'onBtnClick'");
        holder.mBuyBtn = Utils.castView(view, R.id.tv_live_goods_buy, "field 'mBuyBtn'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onBtnClick(v);
            }
        });
        // Bound last but cleared with the other fields in unbind, so order here does not matter.
        holder.mGoodsIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_index, "field 'mGoodsIndexTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsAdapter.LiveGoodsHolder holder = this.holder;
        // A repeated unbind throws instead of reaching the null button references below.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Clears every field this constructor set, so the holder keeps no views after unbinding.
        holder.mGoodsImgView = null;
        holder.mGoodsNameTv = null;
        holder.mGoodsAttrTv = null;
        holder.mGoodsPriceTv = null;
        holder.mAddBtn = null;
        holder.mBuyBtn = null;
        holder.mGoodsIndexTv = null;

        // The listeners capture the holder, so they are removed before the view references are
        // dropped.
        addView.setOnClickListener(null);
        addView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
