/*
 * Binds the image, name, time and price views of a paid order-goods row into
 * StoreOrderGoodsAdapter.StoreOrderGoodsPaidHolder and releases them in unbind. The ids are the
 * unpaid row's three plus a price view, so the paid layout must contain all four.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class StoreOrderGoodsAdapter$StoreOrderGoodsPaidHolder_ViewBinding implements Unbinder {
  private StoreOrderGoodsAdapter.StoreOrderGoodsPaidHolder target;

  @UiThread
  public StoreOrderGoodsAdapter$StoreOrderGoodsPaidHolder_ViewBinding(
      StoreOrderGoodsAdapter.StoreOrderGoodsPaidHolder target, View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'mGoodsTimeTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderGoodsAdapter.StoreOrderGoodsPaidHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    // Afterwards the holder keeps no references to its row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsTimeTv = null;
    target.mGoodsPriceTv = null;
  }
}
