/*
 * Wires the four view fields of HomeGoodsArticleActivity to views found by id in a root view, and
 * clears them again on unbind. Every lookup is required, so this must be built after the
 * activity's layout is in place. unbind may run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class HomeGoodsArticleActivity_ViewBinding implements Unbinder {
  private HomeGoodsArticleActivity target;

  @UiThread
  public HomeGoodsArticleActivity_ViewBinding(HomeGoodsArticleActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGoodsArticleActivity_ViewBinding(HomeGoodsArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so a layout lacking any of these ids fails here rather than later with a null
    // field.
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsArticleActivity target = this.target;
    // A second unbind throws instead of passing silently; the target reference is dropped before
    // its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebLoadPb = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
    target.mTitleBar = null;
  }
}
