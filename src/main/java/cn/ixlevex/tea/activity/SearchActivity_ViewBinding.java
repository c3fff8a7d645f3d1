/*
 * Binds SearchActivity's views and click handlers to its layout, and clears them again. The
 * two-argument constructor looks up the four field views and three clickable views under source.
 * It attaches listeners that forward clicks to backClick, search and clearKeys, and keeps those
 * clickable views so unbind can detach the listeners. unbind nulls the target's fields and may be
 * called only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.donkingliang.labels.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBack;

  private View viewSearch;

  private View viewClearKeys;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the layout lacks the
    // id or the view has the wrong type.
    target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputView'", EditText.class);
    target.mSearchLabels = Utils.findRequiredViewAsType(source, R.id.hot_search_ftl, "field 'mSearchLabels'", LabelsView.class);
    target.mSearchHistoryLabels = Utils.findRequiredViewAsType(source, R.id.hot_search_ft2, "field 'mSearchHistoryLabels'", LabelsView.class);
    target.mNoKeyTip = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'mNoKeyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_keys, "method 'clearKeys'");
    viewClearKeys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearKeys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, so target serves as the flag for
    // whether bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInputView = null;
    target.mSearchLabels = null;
    target.mSearchHistoryLabels = null;
    target.mNoKeyTip = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClearKeys.setOnClickListener(null);
    viewClearKeys = null;
  }
}
