/*
 * Shows two chart pages, live first and capital second, in a ViewPager kept in step with a
 * RadioGroup of tabs. Swiping checks the tab at the same child index, and checking a tab moves the
 * pager to that page. Because of this, the child order inside rg_tab must match the page order.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.Store.StoreChartCapitalFragment;
import cn.ixlevex.tea.fragment.Store.StoreChartLiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺图表
 */

public class StoreChartActivity extends BaseActivity  {
  //tab导航
  @BindView(R.id.rg_tab) RadioGroup mTabContainer;
  //页面
  @BindView(R.id.vp_store_cart_page) ViewPager mPageContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //初始化
    initPages();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_chart;
  }

  /**
   * 初始化两个页面
   */
  private void initPages() {
    List<Fragment> fragments = new ArrayList<>();
    // The order fragments are added sets the page indexes: 0 is live, 1 is capital.
    StoreChartLiveFragment liveFragment =new StoreChartLiveFragment();
    StoreChartCapitalFragment capitalFragment = new StoreChartCapitalFragment();
    fragments.add(liveFragment);
    fragments.add(capitalFragment);
    NormalPageAdapter adapter =  new NormalPageAdapter(getSupportFragmentManager(), fragments);
    mPageContainer.setAdapter(adapter);
    mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }
      @Override
      public void onPageSelected(int i) {
        // getChildAt(i) expects the radio buttons to be direct children in page order; checking a
        // tab fires onTabChecked, which sets the page that is already showing.
        mTabContainer.check(mTabContainer.getChildAt(i).getId());
      }
      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    mTabContainer.setOnCheckedChangeListener(( r,  i) -> onTabChecked(r, i));
  }

  /**
   * 对应的tab选中时的动作
   */
  private void onTabChecked(RadioGroup group, int checkedId) {
    // Only the two known tab ids move the pager; any other id leaves the page as it is.
    switch (checkedId) {
      case R.id.rb_tab_left:
        mPageContainer.setCurrentItem(0);
        break;
      case R.id.rb_tab_right:
        mPageContainer.setCurrentItem(1);
        break;
    }
  }
}
