/*
 * Wires the article editor's views into ArticleCreateActivity fields and routes clicks on six
 * views to its handler methods, then undoes both in unbind. The two-argument constructor does all
 * lookups against a source view. The one-argument form uses the activity window's decor view as
 * that source. Each clickable view is kept in a private field so unbind can detach its listener.
 * unbind may run only once: a second call finds target null and throws.
 */
package cn.ixlevex.tea.activity.community;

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
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ArticleCreateActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the same holds for the other View
   * fields below.
   */
  private View goodsAddBtnView;

  private View coverAddView;

  private View coverImgView;

  private View backView;

  private View previewView;

  private View sendView;

  @UiThread
  public ArticleCreateActivity_ViewBinding(ArticleCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCreateActivity_ViewBinding(final ArticleCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mArticleContentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mArticleContentWebView'", WebView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mArticleTitleEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_title, "field 'mArticleTitleEt'", EditText.class);
    target.mTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title_count, "field 'mTitleCountTv'", TextView.class);
    // Found as a plain View first because it is both a field and a click target, then cast; the
    // description names both uses for any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn' and method 'addOrder'");
    target.mGoodsAddBtn = Utils.castView(view, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn'", TextView.class);
    goodsAddBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one is released on
    // the main thread, so a quick double tap calls addOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover_add, "field 'mCoverAddBtn' and method 'addCover'");
    target.mCoverAddBtn = Utils.castView(view, R.id.ll_cover_add, "field 'mCoverAddBtn'", LinearLayout.class);
    coverAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCover();
      }
    });
    // The cover image and the cover-add layout both route to addCover.
    view = Utils.findRequiredView(source, R.id.iv_cover_img, "field 'mCoverImgView' and method 'addCover'");
    target.mCoverImgView = Utils.castView(view, R.id.iv_cover_img, "field 'mCoverImgView'", ImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCover();
      }
    });
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_add_list, "field 'mGoodsListView'", RecyclerView.class);
    // Back, preview and send views are bound only for clicks; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_edit, "method 'showPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendArticle'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCreateActivity target = this.target;
    // Guards against a second unbind, since the first has already nulled the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the activity.
    this.target = null;

    target.mArticleContentWebView = null;
    target.mWebLoadPb = null;
    target.mArticleTitleEt = null;
    target.mTitleCountTv = null;
    target.mGoodsAddBtn = null;
    target.mCoverAddBtn = null;
    target.mCoverImgView = null;
    target.mGoodsListView = null;

    // Each anonymous listener holds the activity, so listeners are removed before the view
    // references are dropped.
    goodsAddBtnView.setOnClickListener(null);
    goodsAddBtnView = null;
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
