/*
 * Fills the three view fields of a BusinessItemHolder with child views looked up by id in its row
 * view, and sets them back to null on unbind. The constructor fills the fields, and unbind may
 * then run once; a second call finds the target cleared and throws.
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

public class BusinessItemAdapter$BusinessItemHolder_ViewBinding implements Unbinder {
  private BusinessItemAdapter.BusinessItemHolder target;

  @UiThread
  public BusinessItemAdapter$BusinessItemHolder_ViewBinding(BusinessItemAdapter.BusinessItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessItemAdapter.BusinessItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
  }
}
