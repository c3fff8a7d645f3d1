/*
 * Wires BindPhoneActivity's views and clicks the way ButterKnife bindings do. The constructor
 * looks up the four fields by id and attaches debounced listeners to the two buttons, each
 * forwarding to target.onClick, and unbind undoes both. The button views are kept in fields so
 * unbind can remove their listeners.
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

/**
 * 绑定手机号页面视图绑定.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View codeButtonView;
    private View confirmButtonView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the root, so the layout must already be inflated, since
        // a missing required view throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
        // One lookup serves both the field and the click listener, which is why the error text
        // names both.
        View codeBtn = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'onClick'");
        target.mCodeBtn = Utils.castView(codeBtn, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
        codeButtonView = codeBtn;
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // quick double tap reaches onClick only once.
        codeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInviteCodeEt'", EditText.class);
        // The confirm button has no field, so only its listener is bound.
        View confirmBtn = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'onClick'");
        confirmButtonView = confirmBtn;
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mCodeBtn = null;
        target.mInviteCodeEt = null;

        // Clearing the listeners drops the views' references back to the activity.
        codeButtonView.setOnClickListener(null);
        codeButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
