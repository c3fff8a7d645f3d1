/*
 * Connects a ScanGoodsAdapter.ScanGoodsHolder to its row. Three display views go into the holder's
 * fields, and the buy button's touch events are forwarded to the holder's onBuyClick. The button
 * is also kept in mBuyButton, so unbind can detach that listener as well as clear the fields.
 */
package cn.ixlevex.tea.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScanGoodsAdapter$ScanGoodsHolder_ViewBinding implements Unbinder {
  private ScanGoodsAdapter.ScanGoodsHolder mTarget;

  private View mBuyButton;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ScanGoodsAdapter$ScanGoodsHolder_ViewBinding(final ScanGoodsAdapter.ScanGoodsHolder target,
      View source) {
    this.mTarget = target;

    View view;
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPrice'", TextView.class);
    // The buy button is looked up as a plain View because only its touch listener is needed; the
    // holder has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_goods_buy_btn, "method 'onBuyClick'");
    mBuyButton = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whether the touch is consumed depends on what onBuyClick returns.
        return target.onBuyClick(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsAdapter.ScanGoodsHolder target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mGoodsImg = null;
    target.mGoodsTitle = null;
    target.mGoodsPrice = null;

    // Clearing the listener removes the button's reference to the anonymous class, which still
    // holds target.
    mBuyButton.setOnTouchListener(null);
    mBuyButton = null;
  }
}
