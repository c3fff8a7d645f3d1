/*
 * Wires a HomeFragment2 to its inflated layout. The constructor finds each required view in source
 * and stores thirteen of them in the fragment's fields. It also attaches debounced click listeners
 * to seven views, each forwarding the tapped view to the fragment's setOthers or menuClick
 * handler. Those seven views are kept in this object's own fields because unbind needs them to
 * detach the listeners. unbind is meant to run once, on the UI thread, and it clears both the
 * fragment's fields and the retained views.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private HomeFragment2 target;

  /**
   * Kept only so unbind can remove the click listener. Each of the other View fields below serves
   * the same purpose for its own clickable view.
   */
  private View scanBtnView;

  private View classificationBtnView;

  private View messageBtnView;

  private View newBookingView;

  private View designView;

  private View hotGoodsView;

  private View themeView;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv_scan is not in source. The description string names the field and the
    // method that required the view, so the error points back to them.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mScanBtn' and method 'setOthers'");
    // Checks that the found view really is an ImageView, failing with a named message instead of a
    // ClassCastException at some later use.
    target.mScanBtn = Utils.castView(view, R.id.iv_scan, "field 'mScanBtn'", ImageView.class);
    scanBtnView = view;
    // The debouncing listener collapses rapid repeat taps into one, so a quick double tap does not
    // run setOthers twice. Because the tapped view is passed on, one handler can serve the scan,
    // classification and message buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classification, "field 'mClassificationBtn' and method 'setOthers'");
    target.mClassificationBtn = Utils.castView(view, R.id.iv_classification, "field 'mClassificationBtn'", ImageView.class);
    classificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageBtn' and method 'setOthers'");
    target.mMessageBtn = Utils.castView(view, R.id.iv_message, "field 'mMessageBtn'", ImageView.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOthers(p0);
      }
    });
    // These views only fill fields and get no listener, so unbind just nulls them.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mSearchHintTv = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHintTv'", TextView.class);
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_action_layout, "field 'mActionLayout'", ConstraintLayout.class);
    target.mActionBanner = Utils.findRequiredViewAsType(source, R.id.banner_action, "field 'mActionBanner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSeriesModuleView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesModuleView'", RecyclerView.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    // Only a click is bound here: the fragment keeps no field for this view, which is why the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_new_booking, "method 'menuClick'");
    newBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_design, "method 'menuClick'");
    designView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_goods, "method 'menuClick'");
    hotGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "method 'menuClick'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // A second call fails here instead of calling setOnClickListener on view fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanBtn = null;
    target.mClassificationBtn = null;
    target.mMessageBtn = null;
    target.mSearchEt = null;
    target.mSearchHintTv = null;
    target.mBannerBtns = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mActionLayout = null;
    target.mActionBanner = null;
    target.mRefreshLayout = null;
    target.mSeriesModuleView = null;
    target.mGoodsListView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps that fragment reachable.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    classificationBtnView.setOnClickListener(null);
    classificationBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    newBookingView.setOnClickListener(null);
    newBookingView = null;
    designView.setOnClickListener(null);
    designView = null;
    hotGoodsView.setOnClickListener(null);
    hotGoodsView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
