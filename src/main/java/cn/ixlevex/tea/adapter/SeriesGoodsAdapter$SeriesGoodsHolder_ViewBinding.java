/*
 * Fills the seven view fields of a SeriesGoodsAdapter.SeriesGoodsHolder from its row, including
 * the cb_edit CheckBox, and routes that CheckBox's touches to the holder's addShoppingBag. The
 * CheckBox is stored both in the field and in mEditView. That way unbind can still remove the
 * touch listener after it has nulled the field.
 */
package cn.ixlevex.tea.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class SeriesGoodsAdapter$SeriesGoodsHolder_ViewBinding implements Unbinder {
  private SeriesGoodsAdapter.SeriesGoodsHolder mTarget;

  private View mEditView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SeriesGoodsAdapter$SeriesGoodsHolder_ViewBinding(
      final SeriesGoodsAdapter.SeriesGoodsHolder target, View source) {
    this.mTarget = target;

    View view;
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    // A single lookup serves both uses: the view is found as a plain View for the listener and
    // then cast for the field. castView throws if cb_edit is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_edit, "field 'mEditBtn' and method 'addShoppingBag'");
    target.mEditBtn = Utils.castView(view, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
    mEditView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The view and event are dropped because addShoppingBag takes no arguments; its return
        // value alone decides whether the touch is consumed.
        return target.addShoppingBag();
      }
    });
    // As with the lookups above, each of these throws if the row lacks the id or the view has the
    // wrong class.
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
    target.mRankingView = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mRankingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesGoodsAdapter.SeriesGoodsHolder target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, because mTarget was already cleared.
    this.mTarget = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTv = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
    target.mEditBtn = null;
    target.mGoodsAttrTv = null;
    target.mGoodsShareTv = null;
    target.mRankingView = null;

    // The listener is removed through mEditView, because target.mEditBtn was just set to null
    // above.
    mEditView.setOnTouchListener(null);
    mEditView = null;
  }
}
