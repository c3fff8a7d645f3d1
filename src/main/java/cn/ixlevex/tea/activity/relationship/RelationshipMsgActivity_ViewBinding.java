/*
 * Assigns the four views that RelationshipMsgActivity needs from a layout tree by id: title bar,
 * refresh layout, message list and loading animation. unbind clears them again. No click handlers
 * are attached, so unbinding only nulls the fields.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RelationshipMsgActivity_ViewBinding implements Unbinder {
  private RelationshipMsgActivity activity;

  @UiThread
  public RelationshipMsgActivity_ViewBinding(RelationshipMsgActivity activity) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipMsgActivity_ViewBinding(RelationshipMsgActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field it was meant for.
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
    activity.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipMsgActivity activity = this.activity;
    // A second unbind throws because the first one already cleared this reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitleBar = null;
    activity.mRefreshLayout = null;
    activity.mMsgListView = null;
    activity.mAnimationView = null;
  }
}
