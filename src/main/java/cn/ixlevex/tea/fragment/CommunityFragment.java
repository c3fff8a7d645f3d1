/*
 * Hosts the community screen, a ViewPager of three CommunityFollowFragment pages with data_type 1,
 * 2 and 3, kept in step with a RadioGroup of tabs in both directions. Checking a tab moves the
 * pager, and swiping checks the tab at the same child index. A ViewPagerChangeEvent posted on
 * EventBus can also jump to a page, which is why the fragment registers in initData and
 * unregisters in onDestroy. The new-post button's visibility is recomputed from the current user
 * each time the view is built, lazily loaded or resumed.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ArticleTemplateActivity;
import cn.ixlevex.tea.activity.SearchActivity;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.ViewPagerChangeEvent;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.helper.UserSession;
import cn.ixlevex.tea.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说吧：社区主页
 */
public class CommunityFragment extends LazyLoadFragment {

    /**
     * Bound views, assigned by CommunityFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rg_community_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_community_page)
    ViewPager mCommunityContainer;
    @BindView((R.id.iv_search))
    ImageView mSearchBtn;
    @BindView(R.id.tv_new_speech_btn)
    TextView mCreateArticleBtn;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; events reach this fragment only while it is
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        updateCreateButton();
        initPages();
        // Maps each tab id to a page index; any other id, such as -1 when the group's check is
        // cleared, leaves the page unchanged.
        mTabContainer.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_tab1:
                    mCommunityContainer.setCurrentItem(0);
                    break;
                case R.id.rb_tab2:
                    mCommunityContainer.setCurrentItem(1);
                    break;
                case R.id.rb_tab3:
                    mCommunityContainer.setCurrentItem(2);
                    break;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        updateCreateButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume because the current user is read fresh each time, so the
        // button reflects the session as it is now.
        updateCreateButton();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further events are delivered to a fragment
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which setCurrentItem needs;
     * sub-positions 0, 1 and 2 select the pages with data_type 1, 2 and 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewPagerChangeEvent event) {
        int subPosition = event.getSubPosition();
        mCommunityContainer.setCurrentItem(subPosition);
    }

    /**
     * 更新发表说吧按钮
     */
    private void updateCreateButton() {
        // Shows the button for a user above level 0. A missing user or level 0 hides it.
        UserInfo userInfo = UserSession.getCurrentUser();
        if (userInfo != null && userInfo.getLevel() > 0) {
            mCreateArticleBtn.setVisibility(View.VISIBLE);
        } else {
            mCreateArticleBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 Pager 数据
     */
    private void initPages() {
        // The three pages are the same class and differ only in the data_type placed in their
        // arguments.
        CommunityFollowFragment followArticleFragment = new CommunityFollowFragment();
        CommunityFollowFragment hotArticleFragment = new CommunityFollowFragment();
        CommunityFollowFragment recentArticleFragment = new CommunityFollowFragment();

        Bundle followArticleBundle = new Bundle();
        followArticleBundle.putInt("data_type", 1);
        Bundle hotArticleBundle = new Bundle();
        hotArticleBundle.putInt("data_type", 2);
        Bundle recentArticleBundle = new Bundle();
        recentArticleBundle.putInt("data_type", 3);

        followArticleFragment.setArguments(followArticleBundle);
        hotArticleFragment.setArguments(hotArticleBundle);
        recentArticleFragment.setArguments(recentArticleBundle);

        // List order fixes page order: indexes 0, 1 and 2 must match rb_tab1, rb_tab2, rb_tab3 and
        // the RadioGroup's child order used in onPageSelected.
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(followArticleFragment);
        fragments.add(hotArticleFragment);
        fragments.add(recentArticleFragment);

        NormalPageAdapter adapter = new NormalPageAdapter(getChildFragmentManager(), fragments);
        mCommunityContainer.setAdapter(adapter);
        // With three pages the limit is 2, so every page stays alive while any one is shown and
        // switching tabs does not rebuild them.
        mCommunityContainer.setOffscreenPageLimit(fragments.size() - 1);
        mCommunityContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // Finds the tab by child position, so the RadioGroup's children must be exactly
                // the tabs in page order; checking it also fires the tab listener, which asks for
                // the page already shown.
                mTabContainer.check(mTabContainer.getChildAt(i).getId());
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 发表说吧
     */
    @OnClick(R.id.tv_new_speech_btn)
    public void newSpeech() {
        ActivityLauncher.from(mContext, ArticleTemplateActivity.class).start();
    }

    /**
     * 查询说吧
     */
    @OnClick(R.id.iv_search)
    public void toSearch() {
        ActivityLauncher.from(mContext, SearchActivity.class).putExtra("search_type", 2).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

}
