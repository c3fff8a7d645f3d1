/*
 * Shows the user's coupons on two swipeable pages of CouponsFragment, which differ only in the
 * boolean "coupons_status" argument: false for the first page and true for the second. A
 * RadioGroup tab bar and the ViewPager are kept in step in both directions. Swiping checks the tab
 * at the same index, and checking a tab moves the pager.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.CouponsFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rg_coupons_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_coupons_page)
    ViewPager mPageContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    /**
     * 初始化分页布局
     */
    private void initPages() {
        Fragment couponsFragment = new CouponsFragment();
        Fragment invalidCouponsFragment = new CouponsFragment();
        // Both pages use the same fragment class, and only this argument separates them.
        Bundle b1 = new Bundle();
        Bundle b2 = new Bundle();
        b1.putBoolean("coupons_status", false);
        b2.putBoolean("coupons_status", true);
        couponsFragment.setArguments(b1);
        invalidCouponsFragment.setArguments(b2);
        List<Fragment> pages = new ArrayList<>();
        pages.add(couponsFragment);
        pages.add(invalidCouponsFragment);
        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), pages);
        mPageContainer.setAdapter(pageAdapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tab to check is chosen by child index, so the RadioGroup's children must be
                // in the same order as the pages.
                int checkedId = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(checkedId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabContainer.setOnCheckedChangeListener(this::onTabChecked);
    }

    /**
     * 切换选中的标签
     *
     * @param group   RadioGroup
     * @param checkId 选中的RadioButton的ID
     */
    private void onTabChecked(RadioGroup group, int checkId) {
        // rb_tab1 selects page 0. Any other checked id, including the second tab, selects page 1.
        if (R.id.rb_tab1 == checkId) {
            mPageContainer.setCurrentItem(0);
        } else {
            mPageContainer.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPages uses mTabContainer and mPageContainer, so it runs after super.onCreate.
        initPages();
    }
}
