/*
 * Connects a StoreGoodsImageHolder to its rounded image view. The constructor finds the view by id
 * and casts it, throwing if the view is absent or of another type. unbind nulls target first and
 * then the field, so a repeated call throws.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class StoreGoodsImageAdapter$StoreGoodsImageHolder_ViewBinding implements Unbinder {
  private StoreGoodsImageAdapter.StoreGoodsImageHolder target;

  @UiThread
  public StoreGoodsImageAdapter$StoreGoodsImageHolder_ViewBinding(
      StoreGoodsImageAdapter.StoreGoodsImageHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.riv_pic_add, "field 'mImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsImageAdapter.StoreGoodsImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
