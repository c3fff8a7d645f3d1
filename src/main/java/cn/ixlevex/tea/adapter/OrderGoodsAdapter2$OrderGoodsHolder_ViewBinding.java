/*
 * Binds the six views of an order goods row by id and nulls them again on unbind. The views are an
 * image, title, attribute, price, count and agent price. The holder fields carry different names
 * from the other order goods holder. Even so, five of the six ids are the same as there, so both
 * holders can read rows with a like structure. unbind may run only once, since it clears the
 * target before the fields.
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

public class OrderGoodsAdapter2$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter2.OrderGoodsHolder target;

  @UiThread
  public OrderGoodsAdapter2$OrderGoodsHolder_ViewBinding(OrderGoodsAdapter2.OrderGoodsHolder target,
      View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderCountTv'", TextView.class);
    // The agent price view is the one id not shared with the other goods holder, so the inflated
    // layout must define it or the lookup throws.
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter2.OrderGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any repeated unbind throws at the null check above instead of touching the
    // holder.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mGoodsAttrTv = null;
    target.mGoodsPriceTv = null;
    target.mOrderCountTv = null;
    target.mAgentPriceTv = null;
  }
}
