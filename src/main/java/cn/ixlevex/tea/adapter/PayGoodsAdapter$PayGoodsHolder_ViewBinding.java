/*
 * Connects a PayGoodsHolder's six view fields to views found by id in item_good_pay and clears
 * them on unbind. ButterKnife.bind in the holder constructor locates this class by the holder's
 * class name, so every field is set before onBindViewHolder uses it.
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

public class PayGoodsAdapter$PayGoodsHolder_ViewBinding implements Unbinder {
  private PayGoodsAdapter.PayGoodsHolder target;

  /**
   * Each lookup finds the view by id and casts it to the stated type. The quoted name appears in
   * the error ButterKnife throws when the view is missing or of another type.
   */
  @UiThread
  public PayGoodsAdapter$PayGoodsHolder_ViewBinding(PayGoodsAdapter.PayGoodsHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.riv_pay_goods, "field 'mImageView'", RoundedImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price, "field 'mPriceTv'", TextView.class);
    target.mTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_trademark, "field 'mTrademarkTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mAttrsTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_attrs, "field 'mAttrsTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsAdapter.PayGoodsHolder target = this.target;
    // A null target shows the bindings were cleared earlier; unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPriceTv = null;
    target.mTrademarkTv = null;
    target.mGoodsNameTv = null;
    target.mAttrsTv = null;
    target.mCountTv = null;
  }
}
