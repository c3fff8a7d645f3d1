/*
 * Funds-flow screen with four tabs, each a CapitalFragment told which list to show by a
 * "capital_type" argument. onCreate sets the title and back button, then builds the fragments into
 * a ViewPager through TabPageAdapter. Finally it links the TabLayout to that pager, so tab
 * selection and swiping stay in step.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.TabPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.BaseFragment;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.fragment.CapitalFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CapitalActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tl_capital_tabs)
    TabLayout mCapitalTabContainer;
    @BindView(R.id.vp_capital_page)
    ViewPager mCapitalPageContainer;

    /**
     * The order here fixes both the titles and the capital_type numbers: index i gets type i + 1,
     * so the third title pairs with type 3.
     */
    private String[] tabTitles = new String[]{"我的佣金", "提现记录", "销售额", "购买额"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initPages();
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital;
    }

    private void initTitleBar() {
        mTitleBar.setTitle("资金流水");
        mTitleBar.setOnBackBtnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initPages() {
        // The current user is refreshed only when one exists; with no user this step is skipped,
        // and the pages are still built.
        UserInfo userInfo = UserUtil.getCurrentUser();
        if (userInfo != null)
            userInfo.refresh();
        // A fresh Bundle is created for each fragment, so each one keeps its own capital_type.
        CapitalFragment tab1 = new CapitalFragment();
        tab1.setTitle(tabTitles[0]);
        Bundle arguments = new Bundle();
        arguments.putInt("capital_type", 1);
        tab1.setArguments(arguments);
        CapitalFragment tab2 = new CapitalFragment();
        tab2.setTitle(tabTitles[1]);
        arguments = new Bundle();
        arguments.putInt("capital_type", 2);
        tab2.setArguments(arguments);
        CapitalFragment tab3 = new CapitalFragment();
        tab3.setTitle(tabTitles[2]);
        arguments = new Bundle();
        arguments.putInt("capital_type", 3);
        tab3.setArguments(arguments);
        CapitalFragment tab4 = new CapitalFragment();
        tab4.setTitle(tabTitles[3]);
        arguments = new Bundle();
        arguments.putInt("capital_type", 4);
        tab4.setArguments(arguments);
        List<BaseFragment> pageFragments = new ArrayList<>();
        pageFragments.add(tab1);
        pageFragments.add(tab2);
        pageFragments.add(tab3);
        pageFragments.add(tab4);
        // Pages appear in list order, which must match tabTitles so each title sits over the right
        // list.
        TabPageAdapter pageAdapter = new TabPageAdapter(getSupportFragmentManager(), pageFragments);
        mCapitalPageContainer.setAdapter(pageAdapter);
    }

    private void initTabs() {
        for (String title : tabTitles) {
            mCapitalTabContainer.addTab(mCapitalTabContainer.newTab().setText(title));
        }
        // Runs after initPages, so the pager already has its adapter when the tabs are linked to
        // it.
        mCapitalTabContainer.setupWithViewPager(mCapitalPageContainer);
    }
}
