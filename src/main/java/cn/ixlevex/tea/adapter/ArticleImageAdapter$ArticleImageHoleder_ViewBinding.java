/*
 * Wires the image view and the count-tip view of an article image cell into
 * ArticleImageAdapter.ArticleImageHoleder and detaches them again. The constructor looks both up
 * by id and casts them, and throws if either is missing or has another type. unbind clears both
 * fields and the holder, and throws if the bindings were already cleared.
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

public class ArticleImageAdapter$ArticleImageHoleder_ViewBinding implements Unbinder {
  private ArticleImageAdapter.ArticleImageHoleder target;

  @UiThread
  public ArticleImageAdapter$ArticleImageHoleder_ViewBinding(ArticleImageAdapter.ArticleImageHoleder target,
      View source) {
    this.target = target;

    target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.riv_article_img, "field 'mArticleImg'", RoundedImageView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleImageAdapter.ArticleImageHoleder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleImg = null;
    target.mCountTv = null;
  }
}
