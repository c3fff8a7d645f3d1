/*
 * Connects CommunityFollowFragment's four annotated view fields to views found in the inflated
 * layout, each checked by id and type, and clears them again on unbind. The constructor does all
 * the lookups at once on the UI thread. unbind nulls the stored fragment first and then each view
 * field, so the fragment keeps no references to views after its layout is torn down.
 */
package cn.ixlevex.tea.fragment;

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
  private CommunityFollowFragment fragment;

  @UiThread
  public CommunityFollowFragment_ViewBinding(CommunityFollowFragment fragment, View source) {
    this.fragment = fragment;
    // Fails when the id is missing or the view has a different type; the quoted field name is used
    // in that error.
    fragment.mCommunityListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mCommunityListView'", RecyclerView.class);
    fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_community_empty, "field 'mEmptyView'", LinearLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommunityFollowFragment target = fragment;
    // Because the fragment reference is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    target.mCommunityListView = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
