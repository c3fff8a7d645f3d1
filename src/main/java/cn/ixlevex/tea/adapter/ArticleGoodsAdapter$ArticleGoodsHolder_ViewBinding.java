/*
 * Wires the views of one goods row into an ArticleGoodsAdapter.ArticleGoodsHolder and detaches
 * them again. The constructor finds seven child views of the row by resource id, casts each one to
 * its widget type and stores it in the matching holder field. unbind clears the same fields and
 * the stored holder, and it may run only once.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleGoodsAdapter$ArticleGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ArticleGoodsAdapter.ArticleGoodsHolder target;

  @UiThread
  public ArticleGoodsAdapter$ArticleGoodsHolder_ViewBinding(ArticleGoodsAdapter.ArticleGoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so a layout change shows up when the first row is created.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsAdapter.ArticleGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTv = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
    target.mEditBtn = null;
    target.mGoodsAttrTv = null;
    target.mGoodsShareTv = null;
  }
}
