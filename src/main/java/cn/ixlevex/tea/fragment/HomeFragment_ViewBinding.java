/*
 * Binds a HomeFragment to its inflated layout. Six views are stored in the fragment's fields, and
 * six other views get debounced click listeners. Five of those forward the tapped view to
 * setOthers, and one calls toSpecialty with no argument. The clickable views are remembered here
 * so unbind can detach their listeners before nulling everything, and unbind may run only once.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.ms.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is recognised and rejected.
   */
  private HomeFragment target;

  private View searchView;

  private View classificationView;

  private View scanView;

  private View messageView;

  private View agentLookView;

  private View specialtyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the fragment field in that error.
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mHomeSeriesContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_series_list, "field 'mHomeSeriesContainer'", RecyclerView.class);
    target.mBeAgentLayout = Utils.findRequiredViewAsType(source, R.id.rl_not_agent, "field 'mBeAgentLayout'", RelativeLayout.class);
    target.mAgentGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_agent_goods_title, "field 'mAgentGoodsTitle'", TextView.class);
    // The search, classification, scan, message and agent-look views all go to the same setOthers
    // handler. It receives the tapped view, which lets it tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setOthers'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classification, "method 'setOthers'");
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'setOthers'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'setOthers'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_look, "method 'setOthers'");
    agentLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_specialty, "method 'toSpecialty'");
    specialtyView = view;
    // toSpecialty takes no argument, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSpecialty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call, which would otherwise dereference listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerBtns = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mHomeSeriesContainer = null;
    target.mBeAgentLayout = null;
    target.mAgentGoodsTitle = null;

    // Detaching each listener drops its reference to the fragment before the view reference itself
    // is cleared.
    searchView.setOnClickListener(null);
    searchView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    agentLookView.setOnClickListener(null);
    agentLookView = null;
    specialtyView.setOnClickListener(null);
    specialtyView = null;
  }
}
