/*
 * Looks up PersonalCommunityActivity's title bar, pager, tab group and two text buttons by
 * resource ID. It also attaches click listeners that call editItems, newSpeech and back. The
 * clickable views are kept in their own fields, so unbind can detach their listeners after
 * clearing the target's fields.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class PersonalCommunityActivity_ViewBinding implements Unbinder {
    private PersonalCommunityActivity target;

    /**
     * Held only so unbind can remove the listeners; the back view has no matching field on the
     * activity.
     */
    private View editBtnView;
    private View speechBtnView;
    private View backBtnView;

    @UiThread
    public PersonalCommunityActivity_ViewBinding(PersonalCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCommunityActivity_ViewBinding(PersonalCommunityActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mTitleBar'", LinearLayout.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mPageContainer'", ViewPager.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_community_tab, "field 'mTabContainer'", RadioGroup.class);
        // The description names both the field and the method and appears in the exception when
        // the view is absent; castView then checks the type separately.
        view = Utils.findRequiredView(source, R.id.tv_edit_btn, "field 'mEditBtn' and method 'editItems'");
        target.mEditBtn = Utils.castView(view, R.id.tv_edit_btn, "field 'mEditBtn'", TextView.class);
        editBtnView = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread has handled the
        // current one, so a quick double tap does not run editItems twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.editItems();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speech_btn, "field 'mCreateArticleBtn' and method 'newSpeech'");
        target.mCreateArticleBtn = Utils.castView(view, R.id.tv_speech_btn, "field 'mCreateArticleBtn'", TextView.class);
        speechBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.newSpeech();
            }
        });
        // The back view is looked up only for its click handler, so its lookup message mentions
        // just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCommunityActivity target = this.target;
        // A second unbind throws here, because target is nulled before the fields and listeners
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPageContainer = null;
        target.mTabContainer = null;
        target.mEditBtn = null;
        target.mCreateArticleBtn = null;

        // Removing the listeners drops the references the views hold, through the anonymous
        // listener classes, to the activity.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        speechBtnView.setOnClickListener(null);
        speechBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
