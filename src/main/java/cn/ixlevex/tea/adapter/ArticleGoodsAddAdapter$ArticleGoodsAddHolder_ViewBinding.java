/*
 * Wires the single GoodsItemView of an added-goods row into
 * ArticleGoodsAddAdapter.ArticleGoodsAddHolder and detaches it again. The constructor looks the
 * view up by id and casts it, and throws if it is missing. unbind nulls the field and the stored
 * holder, and throws if called a second time.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.GoodsItemView;

public class ArticleGoodsAddAdapter$ArticleGoodsAddHolder_ViewBinding implements Unbinder {
  private ArticleGoodsAddAdapter.ArticleGoodsAddHolder target;

  @UiThread
  public ArticleGoodsAddAdapter$ArticleGoodsAddHolder_ViewBinding(
      ArticleGoodsAddAdapter.ArticleGoodsAddHolder target, View source) {
    this.target = target;

    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.giv_goods_item, "field 'mGoodsView'", GoodsItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsAddAdapter.ArticleGoodsAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsView = null;
  }
}
