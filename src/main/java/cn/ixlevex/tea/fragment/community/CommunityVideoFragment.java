/*
 * Declares layout id 0 and empty initData and initView, so it sets up no views or data of its own.
 */
package cn.ixlevex.tea.fragment.community;

import android.view.View;

import cn.ixlevex.tea.base.BaseFragment;

public class CommunityVideoFragment extends BaseFragment {

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView(View rootView) {
  }
}
