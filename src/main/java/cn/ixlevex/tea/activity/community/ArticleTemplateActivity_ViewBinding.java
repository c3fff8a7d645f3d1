/*
 * Binds the template screen's refresh layout, list, loading spinner and short-video text into
 * ArticleTemplateActivity, and routes taps on the short-video text to uploadVideo. The clicked
 * view is kept in shortVideoView only so unbind can remove its listener. unbind nulls the four
 * fields and throws if called a second time.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleTemplateActivity_ViewBinding implements Unbinder {
  private ArticleTemplateActivity target;

  private View shortVideoView;

  @UiThread
  public ArticleTemplateActivity_ViewBinding(ArticleTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTemplateActivity_ViewBinding(final ArticleTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_template, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTemplateListView = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'mTemplateListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    // Looked up as a plain View because it is both a field and the click source; the description
    // names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_short_video, "field 'mShotVideoTv' and method 'uploadVideo'");
    target.mShotVideoTv = Utils.castView(view, R.id.tv_short_video, "field 'mShotVideoTv'", TextView.class);
    shortVideoView = view;
    // The debouncing listener drops a repeat click delivered before the previous one is released,
    // so a double tap calls uploadVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTemplateListView = null;
    target.mAnimationView = null;
    target.mShotVideoTv = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    shortVideoView.setOnClickListener(null);
    shortVideoView = null;
  }
}
