/*
 * Generated view binding that looks up the activity's four labels and four tappable rows in a root
 * view. It assigns the labels to the activity's fields and routes each row's click to its handler
 * through a debouncing listener. unbind reverses all of this and can run only once.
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

public class SettingsAccountBindActivity_ViewBinding implements Unbinder {
  private SettingsAccountBindActivity target;

  private View phoneView;
  private View wechatView;
  private View qqView;
  private View sinaView;

  @UiThread
  public SettingsAccountBindActivity_ViewBinding(SettingsAccountBindActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAccountBindActivity_ViewBinding(
      final SettingsAccountBindActivity target,
      View source) {
    this.target = target;
    View view;
    // A required lookup fails with an error that names the field or method when an id is missing
    // or has the wrong view type.
    target.mPhoneTv = Utils.findRequiredViewAsType(source,
        R.id.tv_setting_phone, "field 'mPhoneTv'", TextView.class);
    target.mWechatBindTv = Utils.findRequiredViewAsType(source,
        R.id.tv_bind_account_wechat, "field 'mWechatBindTv'", TextView.class);
    target.mQQBindRv = Utils.findRequiredViewAsType(source,
        R.id.tv_bind_account_qq, "field 'mQQBindRv'", TextView.class);
    target.mSinaBindTv = Utils.findRequiredViewAsType(source,
        R.id.tv_bind_account_sina, "field 'mSinaBindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_setting_phone, "method 'updatePhone'");
    // Each row view is kept so that unbind can remove its listener.
    phoneView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_wechat, "method 'bindWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_qq, "method 'bindQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_sina, "method 'bindSina'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAccountBindActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPhoneTv = null;
    target.mWechatBindTv = null;
    target.mQQBindRv = null;
    target.mSinaBindTv = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
