/*
 * Connects SettingsActivity to its layout. It finds the version text view and four clickable rows
 * under a root view, stores the text view in the activity, and gives each row a debouncing click
 * listener that forwards to an activity method. unbind reverses this: it clears the activity
 * field, removes each listener and drops the view references, and it can run only once per
 * binding.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;
    private View safeAccountView;
    private View feedbackView;
    private View logOutView;
    private View updateView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity activity) {
        // The decor view is the window's root, so lookups cover all content the activity has set;
        // the layout must already be inflated when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity activity, View source) {
        this.target = activity;
        activity.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_safe_account, "method 'onSettingItemClicked'");
        this.safeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSettingItemClicked(p0);
            }
        });
        // The safety and feedback rows call the same handler, which receives the clicked view;
        // that view is the only thing that tells the two rows apart.
        View feedbackView = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onSettingItemClicked'");
        this.feedbackView = feedbackView;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSettingItemClicked(p0);
            }
        });
        View logOutView = Utils.findRequiredView(source, R.id.tv_log_out, "method 'logOut'");
        this.logOutView = logOutView;
        logOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.logOut();
            }
        });
        View updateView = Utils.findRequiredView(source, R.id.ll_update, "method 'checkUpdate'");
        this.updateView = updateView;
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.checkUpdate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null only after an earlier unbind, so a second call throws rather than
        // touching views that were already cleared.
        SettingsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.mVersionTv = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listeners.
        this.safeAccountView.setOnClickListener(null);
        this.safeAccountView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.logOutView.setOnClickListener(null);
        this.logOutView = null;
        this.updateView.setOnClickListener(null);
        this.updateView = null;
    }
}
