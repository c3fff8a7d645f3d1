/*
 * Shows community articles matching a search keyword taken from the intent, with the keyword as
 * the screen title. The list itself comes from a CommunityListFragment set up through its
 * arguments.
 */
package cn.ixlevex.tea.activity.community;

import android.os.Bundle;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.community.CommunityListFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

public class ArticleSearchResultActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_search_result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String keyword = getIntent().getStringExtra("search_keyword");
    mTitleBar.setTitle(keyword);
    // After recreation the fragment manager restores the existing fragment, so adding another
    // would stack a duplicate.
    if (savedInstanceState != null) return;
    CommunityListFragment fragment = new CommunityListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("data_type", 5);
    bundle.putString("search_keyword", keyword);
    fragment.setArguments(bundle);
    fragment.setUserVisibleHint(true);
    getSupportFragmentManager().beginTransaction().add(R.id.fl_article, fragment).commit();
  }
}
