/*
 * Connects SettingsUpdatePhoneActivity to its layout. Five views are looked up under a root view
 * and stored in the activity's fields, and the commit and code buttons also get debouncing click
 * listeners that call updatePhone and getCode. unbind nulls every field, detaches both listeners,
 * and throws if it is called a second time.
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

public class SettingsUpdatePhoneActivity_ViewBinding implements Unbinder {
    private SettingsUpdatePhoneActivity target;
    private View commitView;
    private View codeView;

    @UiThread
    public SettingsUpdatePhoneActivity_ViewBinding(SettingsUpdatePhoneActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingsUpdatePhoneActivity_ViewBinding(final SettingsUpdatePhoneActivity activity, View source) {
        this.target = activity;
        activity.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'mPhoneTv'", TextView.class);
        // This view is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and kept in commitView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_setting_commit_btn, "field 'mCommitBtn' and method 'updatePhone'");
        activity.mCommitBtn = Utils.castView(view, R.id.tv_setting_commit_btn, "field 'mCommitBtn'", TextView.class);
        this.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.updatePhone();
            }
        });
        // Each lookup throws if its id is missing, leaving any fields assigned before it in place.
        activity.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_setting_code, "field 'mCodeEt'", EditText.class);
        activity.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_setting_phone, "field 'mPhoneEt'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_setting_code_btn, "field 'mCodeBtn' and method 'getCode'");
        activity.mCodeBtn = Utils.castView(view2, R.id.tv_setting_code_btn, "field 'mCodeBtn'", TextView.class);
        this.codeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.getCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings are already cleared, so a repeat call throws instead of
        // touching null views.
        SettingsUpdatePhoneActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.mPhoneTv = null;
        activity.mCommitBtn = null;
        activity.mCodeEt = null;
        activity.mPhoneEt = null;
        activity.mCodeBtn = null;
        // Detaching the listeners stops later clicks from reaching the activity once its fields
        // are null.
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.codeView.setOnClickListener(null);
        this.codeView = null;
    }
}
