/*
 * Binds a CommunityFragment to its views. It finds the tab RadioGroup, the page ViewPager, the
 * search ImageView and the new-speech TextView by id and stores them in the fragment's fields. The
 * last two also get click listeners that call toSearch and newSpeech. Those two views are kept
 * here so unbind can remove their listeners. unbind clears every binding and works once; a second
 * call throws IllegalStateException.
 */
package cn.ixlevex.tea.fragment.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Kept only so unbind can detach the click listener that calls toSearch.
   */
  private View searchBtnView;

  private View newSpeechBtnView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_community_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mCommunityContainer = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mCommunityContainer'", ViewPager.class);
    // This view backs both a field and a click method, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchBtn' and method 'toSearch'");
    target.mSearchBtn = Utils.castView(view, R.id.iv_search, "field 'mSearchBtn'", ImageView.class);
    searchBtnView = view;
    // ButterKnife's debouncing listener drops repeated taps arriving together, so toSearch is not
    // run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn' and method 'newSpeech'");
    target.mCreateArticleBtn = Utils.castView(view, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn'", TextView.class);
    newSpeechBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newSpeech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are released, so a second unbind hits the null check
    // and throws instead of clearing twice.
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mCommunityContainer = null;
    target.mSearchBtn = null;
    target.mCreateArticleBtn = null;

    // The listeners hold the fragment through target, so they are removed before the view
    // references are dropped.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    newSpeechBtnView.setOnClickListener(null);
    newSpeechBtnView = null;
  }
}
