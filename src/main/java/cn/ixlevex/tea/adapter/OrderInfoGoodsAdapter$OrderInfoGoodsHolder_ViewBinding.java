/*
 * Connects an OrderInfoGoodsHolder's seven view fields to views found by id inside its row layout,
 * and later clears them again. ButterKnife.bind(this, itemView) in the holder constructor locates
 * this class by the holder's class name and runs this constructor, so every field is set before
 * onBindViewHolder writes to it.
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

public class OrderInfoGoodsAdapter$OrderInfoGoodsHolder_ViewBinding implements Unbinder {
  private OrderInfoGoodsAdapter.OrderInfoGoodsHolder target;

  /**
   * Each lookup searches source by id and casts to the given type. The quoted string names the
   * field in the error ButterKnife throws when a view is missing or of another type, so a layout
   * mismatch fails when the holder is built.
   */
  @UiThread
  public OrderInfoGoodsAdapter$OrderInfoGoodsHolder_ViewBinding(OrderInfoGoodsAdapter.OrderInfoGoodsHolder target,
      View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mOrderTipTv = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mOrderTipTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderCountTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoGoodsAdapter.OrderInfoGoodsHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later calls see the cleared state even though the field
    // writes below still use the local copy.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mGoodsAttrTv = null;
    target.mOrderTipTv = null;
    target.mOrderCountTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNumTv = null;
  }
}
