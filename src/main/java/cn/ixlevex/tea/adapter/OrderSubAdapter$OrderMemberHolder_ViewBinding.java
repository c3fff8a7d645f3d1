/*
 * Connects an OrderMemberHolder's six view fields to views found by id in its row layout and
 * clears them on unbind. BaseOrderHolder calls ButterKnife.bind with the subclass instance, so
 * this constructor runs inside the base constructor, before OrderMemberHolder's own constructor
 * body uses mTitleView.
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

public class OrderSubAdapter$OrderMemberHolder_ViewBinding implements Unbinder {
  private OrderSubAdapter.OrderMemberHolder target;

  /**
   * The ids are the same six that OrderNormalHolder uses, so item_order_view_member_goods must
   * contain all of them with matching types; a missing one makes ButterKnife throw an error naming
   * the quoted field.
   */
  @UiThread
  public OrderSubAdapter$OrderMemberHolder_ViewBinding(OrderSubAdapter.OrderMemberHolder target,
      View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_sales_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_title, "field 'mTitleView'", TextView.class);
    target.mAttrsView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_good_attr, "field 'mAttrsView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_count, "field 'mCountView'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubAdapter.OrderMemberHolder target = this.target;
    // A null target means the bindings were already cleared; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mTitleView = null;
    target.mAttrsView = null;
    target.mCountView = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
  }
}
