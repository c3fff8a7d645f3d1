/*
 * Binds the six views of an order goods row by id and nulls them again on unbind. The views are an
 * image, title, attribute, count, tip and price. Each lookup names its field so that a missing or
 * mistyped view fails with a clear message. unbind clears the target before the fields, so it may
 * be called only once. Each later call throws instead of touching the holder.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class OrderGoodsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.OrderGoodsHolder target;

  @UiThread
  public OrderGoodsAdapter$OrderGoodsHolder_ViewBinding(OrderGoodsAdapter.OrderGoodsHolder target,
      View source) {
    this.target = target;

    // The image is looked up as a RoundedImageView, so the layout's view under this id must be of
    // that class or a subclass, or the lookup throws.
    target.mOrderGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mOrderGoodsImg'", RoundedImageView.class);
    target.mOrderGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mOrderGoodsTitle'", TextView.class);
    target.mOrderGoodAttr = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mOrderGoodAttr'", TextView.class);
    target.mOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderGoodsCount'", TextView.class);
    target.mOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mOrderTip'", TextView.class);
    target.mOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mOrderGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.OrderGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.mOrderGoodsImg = null;
    target.mOrderGoodsTitle = null;
    target.mOrderGoodAttr = null;
    target.mOrderGoodsCount = null;
    target.mOrderTip = null;
    target.mOrderGoodsPrice = null;
  }
}
