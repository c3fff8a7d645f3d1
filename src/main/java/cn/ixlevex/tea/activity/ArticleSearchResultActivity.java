/*
 * Shows article search results. The keyword from the intent becomes the title, and a
 * CommunityListFragment is given the keyword and data_type 5 as arguments and added to the
 * fl_article container.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.CommunityListFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

public class ArticleSearchResultActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_search_result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String keyword = intent.getStringExtra("search_keyword");
    mTitleBar.setTitle(keyword);
    // After a recreation, the fragment manager restores the fragment added earlier, so adding
    // another here would stack a duplicate.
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
