/*
 * Wires ArticleCreateActivity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields, and attaches click listeners that call the activity's
 * addOrder, addCover, back, showPreview and sendArticle methods. Views that carry a listener are
 * also kept in this object's own fields so unbind can detach them later. unbind may run only once;
 * it nulls the activity's view fields and removes every listener this class set.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.tencent.smtt.sdk.WebView;

public class ArticleCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ArticleCreateActivity target;
  /**
   * Views that received click listeners, held so unbind can remove them. The back, preview and
   * send views have no matching activity field, so these fields are their only references here.
   */
  private View goodsAddView;
  private View coverAddView;
  private View coverImgView;
  private View backView;
  private View previewView;
  private View sendView;

  @UiThread
  public ArticleCreateActivity_ViewBinding(ArticleCreateActivity target) {
    // Uses the window's decor view as the search root, so every view id below must be present in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCreateActivity_ViewBinding(final ArticleCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mArticleContentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mArticleContentWebView'", WebView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mArticleTitleEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_title, "field 'mArticleTitleEt'", EditText.class);
    target.mTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title_count, "field 'mTitleCountTv'", TextView.class);
    // The same view serves as the mGoodsAddBtn field and as the click source for addOrder, so it
    // is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn' and method 'addOrder'");
    target.mGoodsAddBtn = Utils.castView(view, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn'", TextView.class);
    goodsAddView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap does not call addOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover_add, "field 'mCoverAddBtn' and method 'addCover'");
    target.mCoverAddBtn = Utils.castView(view, R.id.ll_cover_add, "field 'mCoverAddBtn'", LinearLayout.class);
    coverAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    // Both the cover add button and the cover image call addCover.
    view = Utils.findRequiredView(source, R.id.iv_cover_img, "field 'mCoverImgView' and method 'addCover'");
    target.mCoverImgView = Utils.castView(view, R.id.iv_cover_img, "field 'mCoverImgView'", ImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_add_list, "field 'mGoodsListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_edit, "method 'showPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendArticle'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCreateActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleContentWebView = null;
    target.mWebLoadPb = null;
    target.mArticleTitleEt = null;
    target.mTitleCountTv = null;
    target.mGoodsAddBtn = null;
    target.mCoverAddBtn = null;
    target.mCoverImgView = null;
    target.mGoodsListView = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // anonymous listeners that capture the activity.
    goodsAddView.setOnClickListener(null);
    goodsAddView = null;
    coverAddView.setOnClickListener(null);
    coverAddView = null;
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
