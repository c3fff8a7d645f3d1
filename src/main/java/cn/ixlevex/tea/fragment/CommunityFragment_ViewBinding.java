/*
 * Connects CommunityFragment's annotated fields and click methods to the inflated layout. The
 * constructor finds each required view, stores it in the fragment's fields and attaches debounced
 * click listeners that call toSearch and newSpeech. unbind reverses this by nulling the fragment's
 * fields and detaching both listeners, and it can run only once.
 */
package cn.ixlevex.tea.fragment;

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
     * Kept so unbind can detach the click listeners after the fragment's own fields have been
     * nulled.
     */
    private View viewSearch;
    private View viewNewSpeech;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_community_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mCommunityContainer = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mCommunityContainer'", ViewPager.class);
        // The message names both the field and the method, so a layout without iv_search fails
        // binding with both named.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchBtn' and method 'toSearch'");
        target.mSearchBtn = Utils.castView(view, R.id.iv_search, "field 'mSearchBtn'", ImageView.class);
        viewSearch = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls toSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn' and method 'newSpeech'");
        target.mCreateArticleBtn = Utils.castView(view, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn'", TextView.class);
        viewNewSpeech = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.newSpeech();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabContainer = null;
        target.mCommunityContainer = null;
        target.mSearchBtn = null;
        target.mCreateArticleBtn = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewNewSpeech.setOnClickListener(null);
        viewNewSpeech = null;
    }
}
