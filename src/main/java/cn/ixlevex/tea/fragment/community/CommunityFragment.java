/*
 * Hosts the community section: a three-page ViewPager whose pages are two CommunityFollowFragment
 * instances (data_type 1 and 2) and a CommunityBusinessFragment (data_type 3), kept in step with a
 * RadioGroup of tabs. Tab checks move the pager and page swipes check the matching tab. An
 * EventBus event can also switch the page; the subscription lasts from initData until onDestroy. A
 * create-article button is shown by user role and checked again on view creation, lazy load and
 * every resume, while the search icon opens search with search_type 2.
 */
package cn.ixlevex.tea.fragment.community;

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
import cn.ixlevex.tea.activity.SearchActivity;
import cn.ixlevex.tea.activity.community.ArticleTemplateActivity;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.ViewPagerChangeEvent;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends LazyLoadFragment {

    @BindView(R.id.rg_community_tab)
    RadioGroup mTabContainer;

    @BindView(R.id.vp_community_page)
    ViewPager mCommunityContainer;

    @BindView(R.id.iv_search)
    ImageView mSearchBtn;

    @BindView(R.id.tv_new_speech_btn)
    TextView mCreateArticleBtn;

    /**
     * Offscreen limit 2 keeps all three pages retained while the user moves between tabs.
     */
    private void initViewPager() {
        Fragment followFragment = new CommunityFollowFragment();
        Fragment otherFragment = new CommunityFollowFragment();
        Fragment businessFragment = new CommunityBusinessFragment();
        Bundle followArgs = new Bundle();
        followArgs.putInt("data_type", 1);
        Bundle otherArgs = new Bundle();
        otherArgs.putInt("data_type", 2);
        Bundle businessArgs = new Bundle();
        businessArgs.putInt("data_type",3);
        followFragment.setArguments(followArgs);
        otherFragment.setArguments(otherArgs);
        businessFragment.setArguments(businessArgs);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(followFragment);
        fragmentList.add(otherFragment);
        fragmentList.add(businessFragment);
        NormalPageAdapter adapter = new NormalPageAdapter(getChildFragmentManager(), fragmentList);
        mCommunityContainer.setAdapter(adapter);
        mCommunityContainer.setOffscreenPageLimit(2);
        mCommunityContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checking the tab at the same index fires the checked-change listener, which
                // calls setCurrentItem for the page already shown; this relies on the RadioGroup's
                // child order matching page order.
                mTabContainer.check(mTabContainer.getChildAt(i).getId());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.tv_new_speech_btn)
    public void newSpeech() {
        IntentBuilder.create(context, ArticleTemplateActivity.class).start();
    }

    /**
     * Maps the three tab ids to page indexes 0 to 2; any other id leaves the page unchanged.
     */
    private void onTabChecked(RadioGroup radioGroup, int i) {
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
    }

    @OnClick(R.id.iv_search)
    public void toSearch(){
        IntentBuilder.create(this.context, SearchActivity.class)
                .putExtra("search_type",2)
                .start();
    }

    /**
     * Shows the button for roles above 0 and hides it otherwise.
     */
    private void refreshCreateButton() {
        UserInfo userInfo = UserUtil.getCurrentUser();
        // A missing current user also hides the button.
        if (userInfo != null && userInfo.getRole() > 0){
            this.mCreateArticleBtn.setVisibility(View.VISIBLE);
        } else {
            this.mCreateArticleBtn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // Registration pairs with the unregister in onDestroy; onMessageEvent is delivered only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        refreshCreateButton();
        initViewPager();
        mTabContainer.setOnCheckedChangeListener((radioGroup, i) -> {
            onTabChecked(radioGroup, i);
        });
    }

    @Override
    protected void loadData() {
        refreshCreateButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewPagerChangeEvent event) {
        // subPosition is used directly as the page index; ViewPager clamps values outside 0 to 2
        // to the nearest page.
        int subPosition = event.getSubPosition();
        mCommunityContainer.setCurrentItem(subPosition);
    }

    @Override
    public void onResume() {
        // Checked again on each resume so a role change made elsewhere shows on return.
        super.onResume();
        refreshCreateButton();
    }
}
