/*
 * Binds MessageFragment's refresh layout, list and spinner fields to views found by id under the
 * given root, failing with an exception when one is missing or has another type. unbind nulls the
 * same three fields.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {

  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils
        .findRequiredViewAsType(source, R.id.srl_message_refresh, "field 'mRefreshView'",
            SmartRefreshLayout.class);
    target.mMessageListView = Utils
        .findRequiredViewAsType(source, R.id.rv_message_list, "field 'mMessageListView'",
            RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mMessageListView = null;
    target.mAnimationView = null;
  }
}
