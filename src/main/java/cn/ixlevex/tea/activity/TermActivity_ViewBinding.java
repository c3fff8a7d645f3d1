/*
 * Assigns the term page's three view fields from a layout and clears them again. The one-argument
 * constructor searches the activity window's decor view. Each lookup fails, naming the quoted
 * field, if the id is missing or the view has another type. unbind works once: it drops the target
 * and nulls all three fields, and a second call throws.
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

import com.tencent.smtt.sdk.WebView;

public class TermActivity_ViewBinding implements Unbinder {
  private TermActivity target;

  @UiThread
  public TermActivity_ViewBinding(TermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermActivity_ViewBinding(TermActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mTermView = Utils.findRequiredViewAsType(source, R.id.web_view_term, "field 'mTermView'", WebView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTermView = null;
    target.mWebLoadPb = null;
  }
}
