/*
 * Binds the fragment's four view fields by looking up required views by id in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType fails in the constructor if any view is
 * missing or has the wrong type.
 */
package cn.ixlevex.tea.fragment.community;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityFollowFragment_ViewBinding implements Unbinder {
  private CommunityFollowFragment target;

  @UiThread
  public CommunityFollowFragment_ViewBinding(CommunityFollowFragment target, View source) {
    this.target = target;

    target.mCommunityListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mCommunityListView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_community_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFollowFragment target = this.target;
    // A second unbind throws because the first call nulled target; the fields are then cleared so
    // the fragment holds no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommunityListView = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
