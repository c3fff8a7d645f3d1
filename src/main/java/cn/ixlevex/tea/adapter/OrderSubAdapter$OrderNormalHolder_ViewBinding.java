/*
 * Connects an OrderNormalHolder's six view fields to views found by id in its row layout and
 * clears them on unbind. BaseOrderHolder calls ButterKnife.bind with the subclass instance, so
 * this constructor runs inside the base constructor, before OrderNormalHolder's own constructor
 * body reads mTitleView.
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

public class OrderSubAdapter$OrderNormalHolder_ViewBinding implements Unbinder {
  private OrderSubAdapter.OrderNormalHolder target;

  /**
   * The ids match OrderMemberHolder's, so item_order_view_goods must contain all six with matching
   * types; a missing one makes ButterKnife throw an error that names the quoted field.
   */
  @UiThread
  public OrderSubAdapter$OrderNormalHolder_ViewBinding(OrderSubAdapter.OrderNormalHolder target,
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
    OrderSubAdapter.OrderNormalHolder target = this.target;
    // A null target means unbind already ran; a repeated call throws.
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
