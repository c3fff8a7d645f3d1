/*
 * Wires the five views of an in-article goods row into
 * ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder and detaches them again. The constructor looks
 * up the image, trademark, title, price and agent price views by id and casts each one to its
 * widget type. unbind clears the same fields.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ArticleGoodsInnerAdapter$ArticleGoodsInnerHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and null afterwards, so a second unbind throws instead of clearing the
   * fields twice.
   */
  private ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target;

  @UiThread
  public ArticleGoodsInnerAdapter$ArticleGoodsInnerHolder_ViewBinding(
      ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field named, so the
    // holder is never built.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_community_goods_img, "field 'mGoodsImgView'", ImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_agent_price, "field 'mGoodsAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsAgentPriceTv = null;
  }
}
