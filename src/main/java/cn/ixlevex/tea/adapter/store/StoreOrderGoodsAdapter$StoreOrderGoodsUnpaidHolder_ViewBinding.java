/*
 * Binds the image, name and time views of an unpaid order-goods row into
 * StoreOrderGoodsAdapter.StoreOrderGoodsUnpaidHolder and releases them in unbind. Unlike the paid
 * binding it looks up no price view, so the unpaid layout needs none.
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

public class StoreOrderGoodsAdapter$StoreOrderGoodsUnpaidHolder_ViewBinding implements Unbinder {
  private StoreOrderGoodsAdapter.StoreOrderGoodsUnpaidHolder target;

  @UiThread
  public StoreOrderGoodsAdapter$StoreOrderGoodsUnpaidHolder_ViewBinding(
      StoreOrderGoodsAdapter.StoreOrderGoodsUnpaidHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the unpaid row layout or names a view
    // of another type.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'mGoodsTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderGoodsAdapter.StoreOrderGoodsUnpaidHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsTimeTv = null;
  }
}
