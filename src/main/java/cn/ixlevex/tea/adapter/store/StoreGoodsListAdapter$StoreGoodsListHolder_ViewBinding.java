/*
 * Connects a StoreGoodsListHolder to its goods row views: image, name, selling price and agent
 * price. The constructor finds each view by id and casts it, throwing if one is missing or of
 * another type. unbind clears the four fields after emptying target, so it can run only once.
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

public class StoreGoodsListAdapter$StoreGoodsListHolder_ViewBinding implements Unbinder {
  private StoreGoodsListAdapter.StoreGoodsListHolder target;

  @UiThread
  public StoreGoodsListAdapter$StoreGoodsListHolder_ViewBinding(
      StoreGoodsListAdapter.StoreGoodsListHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is missing.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsListAdapter.StoreGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;
  }
}
