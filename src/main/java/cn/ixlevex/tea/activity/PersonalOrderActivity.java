/*
 * Shows the user's orders as five swipeable pages under a tab strip, with a title bar whose back
 * button closes the screen and whose message button opens a return-terms dialog. onCreate sets up
 * the title bar, adds one tab per title, and then builds five PersonalOrderFragment pages. These
 * pages go to a TabPageAdapter on the ViewPager, in the same order as the tabs. tabTitles is the
 * shared source for both the tab labels and the page titles.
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
import cn.ixlevex.tea.dialog.ReturnTermDialog;
import cn.ixlevex.tea.fragment.PersonalOrderFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.tl_order_tabs)
    TabLayout mOrderTabContainer;

    @BindView(R.id.vp_order_page)
    ViewPager mOrderPageContainer;

    /**
     * Index order matters: tab i and page i both take tabTitles[i].
     */
    private String[] tabTitles = new String[]{"待付款", "待发货", "待收货", "待评价", "已完成"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // initTabs links the tab strip to the pager before initPages gives the pager its adapter.
        initTabs();
        initPages();
    }


    private void initPages() {
        PersonalOrderFragment fragmentWaitToBePaid = new PersonalOrderFragment();
        fragmentWaitToBePaid.setTitle(tabTitles[0]);
        PersonalOrderFragment fragmentWaitToBeSent = new PersonalOrderFragment();
        fragmentWaitToBeSent.setTitle(tabTitles[1]);
        PersonalOrderFragment fragmentWaitToBeReceived = new PersonalOrderFragment();
        fragmentWaitToBeReceived.setTitle(tabTitles[2]);
        PersonalOrderFragment fragmentWaitToBeReviewed = new PersonalOrderFragment();
        fragmentWaitToBeReviewed.setTitle(tabTitles[3]);
        PersonalOrderFragment fragmentFinished = new PersonalOrderFragment();
        fragmentFinished.setTitle(tabTitles[4]);
        // Each page gets its own Bundle under the order_type key; arguments are set here, before
        // the adapter attaches the fragments.
        Bundle bundleAll = new Bundle();
        bundleAll.putInt("order_type", 5);
        Bundle bundleWaitToBePaid = new Bundle();
        bundleWaitToBePaid.putInt("order_type", 1);
        Bundle bundleWaitToBeSent = new Bundle();
        bundleWaitToBeSent.putInt("order_type", 2);
        Bundle bundleWaitToBeReceived = new Bundle();
        bundleWaitToBeReceived.putInt("order_type", 3);
        Bundle bundleWaitToBeReviewed = new Bundle();
        bundleWaitToBeReviewed.putInt("order_type", 4);
        fragmentWaitToBePaid.setArguments(bundleAll);
        fragmentWaitToBeReceived.setArguments(bundleWaitToBePaid);
        fragmentWaitToBeSent.setArguments(bundleWaitToBeSent);
        fragmentWaitToBeReviewed.setArguments(bundleWaitToBeReceived);
        fragmentFinished.setArguments(bundleWaitToBeReviewed);
        // List order becomes page order, which matches the tab order built from tabTitles.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(fragmentWaitToBePaid);
        fragmentList.add(fragmentWaitToBeSent);
        fragmentList.add(fragmentWaitToBeReceived);
        fragmentList.add(fragmentWaitToBeReviewed);
        fragmentList.add(fragmentFinished);
        TabPageAdapter tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragmentList);
        mOrderPageContainer.setAdapter(tabPageAdapter);
    }


    private void initTabs() {
        for (String title : tabTitles) {
            mOrderTabContainer.addTab(mOrderTabContainer.newTab().setText(title));
        }
        // Links the two views so that tapping a tab selects its page and swiping a page selects
        // its tab.
        mOrderTabContainer.setupWithViewPager(mOrderPageContainer);
    }


    private void initTitleBar() {
        mTitleBar.setTitle("我的订单");
        mTitleBar.setOnBackBtnClickListener(view -> onBackClicked(view));
        // The message button is reused as a help button with its own icon.
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_help);
        mTitleBar.setOnMsgBtnClickListener(view -> onHelpClicked(view));
    }


    private void onHelpClicked(View view) {
        ReturnTermDialog.getInstance(context).show();
    }


    private void onBackClicked(View view) {
        finish();
    }


}
